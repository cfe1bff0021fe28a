/*
 * Builds one row of the highlighted-shops list and keeps the image, name and ad count views for
 * the caller to fill for each item.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `highlights_list_item.xml` (a highlighted shop: image, name, ad count), written by hand. */
class HighlightsListItemBinding(
    private val rootView: LinearLayout,
    val image: ImageView,
    val title: TextView,
    val count: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HighlightsListItemBinding {
            // Inflating detached keeps the returned view as the row itself, while a non-null
            // parent still supplies layout params; the cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            val root = inflater.inflate(R.layout.highlights_list_item, parent, false) as LinearLayout
            // With a null parent the row stays detached whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return HighlightsListItemBinding(
                root,
                root.findViewById(R.id.highlight_image),
                root.findViewById(R.id.highlight_title),
                root.findViewById(R.id.highlight_count),
            )
        }
    }
}
