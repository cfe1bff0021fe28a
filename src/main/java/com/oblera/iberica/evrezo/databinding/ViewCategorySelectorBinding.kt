package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R

/** View binding of `view_category_selector.xml` (the insert form's category field, a `<merge>` into its view), written by hand. */
class ViewCategorySelectorBinding(
    private val rootView: ViewGroup,
    val selectorLabel: TextView,
    val errorMessage: TextView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewCategorySelectorBinding {
            inflater.inflate(R.layout.view_category_selector, parent)
            return ViewCategorySelectorBinding(parent, parent.findViewById(R.id.selector_label), parent.findViewById(R.id.error_message))
        }
    }
}
