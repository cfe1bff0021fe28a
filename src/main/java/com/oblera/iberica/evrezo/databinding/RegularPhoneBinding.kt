/*
 * Inflates the insert form's phone field into its host view, keeping the input layout, its edit
 * text and the error message under them.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/** View binding of `regular_phone.xml` (the insert form's phone field, a `<merge>` into its view), written by hand. */
class RegularPhoneBinding(
    private val rootView: ViewGroup,
    val textInputLayout: TextInputLayout,
    val textInputEditText: TextInputEditText,
    val errorMessage: TextView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): RegularPhoneBinding {
            // The two-argument inflate attaches to parent, which a merge layout requires; the
            // returned view is parent, so it is not kept.
            inflater.inflate(R.layout.regular_phone, parent)
            // Lookups search all of parent, so an earlier child with one of these ids would be
            // returned instead.
            return RegularPhoneBinding(
                parent,
                parent.findViewById(R.id.text_input_layout),
                parent.findViewById(R.id.text_input_edit_text),
                parent.findViewById(R.id.error_message),
            )
        }
    }
}
