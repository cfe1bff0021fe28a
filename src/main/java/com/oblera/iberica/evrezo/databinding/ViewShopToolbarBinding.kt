package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `view_shop_toolbar.xml` (the shop list's search toolbar, a merge layout), written by hand. */
class ViewShopToolbarBinding(
    private val rootView: ViewGroup,
    val leftIcon: ImageView,
    val searchFieldText: EditText,
    val clearSearchField: ImageView,
    val rightIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /** A merge layout: its views always go into [parent]. */
        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewShopToolbarBinding {
            inflater.inflate(R.layout.view_shop_toolbar, parent, true)
            return ViewShopToolbarBinding(
                parent,
                parent.findViewById(R.id.left_icon),
                parent.findViewById(R.id.search_field_text),
                parent.findViewById(R.id.clear_search_field),
                parent.findViewById(R.id.right_icon),
            )
        }
    }
}
