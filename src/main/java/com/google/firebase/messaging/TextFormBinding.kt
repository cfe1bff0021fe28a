/*
 * Inflates the text field layout into a given parent. The binding holds that parent together with
 * the input layout, edit text and error message found in it. The layout's views attach directly to
 * the parent, so the parent is the binding's root.
 */
package com.google.firebase.messaging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/** View binding of `view_field_text.xml` (the form's text field, a `<merge>` into its view), written by hand. */
class TextFormBinding(
    private val rootView: ViewGroup,
    val inputLayout: TextInputLayout,
    val editText: TextInputEditText,
    val errorMessage: TextView,
) : ViewBinding {
    /**
     * The root is the parent passed to inflate, not a view of the layout.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TextFormBinding {
            // A merge layout needs a parent to attach to, so the views are added to parent here,
            // and the lookups below search parent.
            inflater.inflate(R.layout.view_field_text, parent)
            return TextFormBinding(
                parent,
                parent.findViewById(R.id.input_layout),
                parent.findViewById(R.id.edit_text),
                parent.findViewById(R.id.error_message),
            )
        }
    }
}
