/*
 * Inflates the dropdown field layout directly into the given parent and binds its text input
 * layout, dropdown and error message by id. The parent itself is kept as the root.
 */
package app.form

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/** View binding of `view_field_dropdown.xml` (the form's dropdown field, inflated into its view), written by hand. */
class FormFieldBinding(
    private val rootView: ViewGroup,
    val textInputLayout: TextInputLayout,
    val dropdown: MaterialAutoCompleteTextView,
    val errorMessage: TextView,
) : ViewBinding {
    /**
     * Returns the parent the field was inflated into, since no separate layout root is kept.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FormFieldBinding {
            // With a parent given and no attach flag, inflate adds the layout's views to parent,
            // so the ids below are found through parent.
            inflater.inflate(R.layout.view_field_dropdown, parent)
            return FormFieldBinding(
                parent,
                parent.findViewById(R.id.dropdown_field_layout),
                parent.findViewById(R.id.dropdown_field_input),
                parent.findViewById(R.id.dropdown_field_error),
            )
        }
    }
}
