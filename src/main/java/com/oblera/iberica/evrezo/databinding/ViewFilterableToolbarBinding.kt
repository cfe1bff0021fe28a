package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R

/**
 * View binding of `view_filterable_toolbar.xml`, written by hand: the title and the search field
 * (shown one at a time), the left icon, the search/close [icon] and the right (chat) icon.
 */
class ViewFilterableToolbarBinding(
    private val rootView: LinearLayout,
    val leftIcon: ImageView,
    val title: MaterialTextView,
    val dropdown: MaterialAutoCompleteTextView,
    val icon: ImageView,
    val rightIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewFilterableToolbarBinding {
            val root = inflater.inflate(R.layout.view_filterable_toolbar, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ViewFilterableToolbarBinding(
                root,
                root.findViewById(R.id.left_icon),
                root.findViewById(R.id.title),
                root.findViewById(R.id.dropdown),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.right_icon),
            )
        }
    }
}
