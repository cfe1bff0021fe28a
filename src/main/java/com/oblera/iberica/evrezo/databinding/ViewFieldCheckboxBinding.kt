/*
 * Inflates the form's checkbox field into its host view and keeps the checkbox and its error text.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.oblera.iberica.evrezo.R

/** View binding of `view_field_checkbox.xml` (the form's checkbox field, a `<merge>` into its view), written by hand. */
class ViewFieldCheckboxBinding(
    private val rootView: ViewGroup,
    val checkBox: MaterialCheckBox,
    val errorText: TextView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewFieldCheckboxBinding {
            // A merge layout needs a parent to attach to, so parent is non-null here and becomes
            // the binding's root.
            inflater.inflate(R.layout.view_field_checkbox, parent)
            return ViewFieldCheckboxBinding(parent, parent.findViewById(R.id.check_box), parent.findViewById(R.id.error_text))
        }
    }
}
