/*
 * Inflates a selector row into its host view and keeps its title, value text, icon, arrow and
 * divider.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `view_selector.xml` (a `<merge>` layout: its root is the parent), written by hand. */
class ViewSelectorBinding(
    private val rootView: ViewGroup,
    val title: TextView,
    val value: TextView,
    val icon: ImageView,
    val arrow: ImageView,
    val divider: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewSelectorBinding {
            // Attaches the merge into parent, which then serves as root.
            inflater.inflate(R.layout.view_selector, parent)
            // These generic ids are searched across the whole parent, so an earlier child with the
            // same id, such as another title, would be returned instead.
            return ViewSelectorBinding(
                parent,
                parent.findViewById(R.id.title),
                parent.findViewById(R.id.value),
                parent.findViewById(R.id.icon),
                parent.findViewById(R.id.arrow),
                parent.findViewById(R.id.divider),
            )
        }
    }
}
