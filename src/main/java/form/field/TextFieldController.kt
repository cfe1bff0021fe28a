/*
 * Pushes a chosen dropdown property into its view and the shared form state. A non-null property
 * shows its label, enables the input layout and records its value under the configured key. Null
 * clears the view, disables the layout and records null. fieldConfig must be assigned before
 * applyFieldState runs.
 */
package form.field

import app.form.config.DropdownFieldConfig
import listing.model.Property
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.FocusLostObserver
import app.forms.fields.DropdownFieldView
import com.google.android.material.textfield.TextInputLayout
import app.resources.StringResolver as Resources2
import com.google.android.gms.internal.ads.kx_2
import form.validation.FormValidator

class TextFieldController(
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val formValidator: FormValidator,
    val resources: Resources2
) : kx_2(6, false) {

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fieldConfig: DropdownFieldConfig

    fun applyFieldState(value: Property?) {
        when {
            value != null -> {
                val formatted = value.label
                (this.a as DropdownFieldView?)?.setValue(formatted)
                ((this.a as DropdownFieldView?)?.binding?.c as TextInputLayout?)?.isEnabled = true
            }
            else -> {
                (this.a as DropdownFieldView?)?.setValue(null)
                ((this.a as DropdownFieldView?)?.binding?.c as TextInputLayout?)?.isEnabled = false
            }
        }

        // The update is sent in both branches, so clearing the property also reaches the form
        // state.
        fieldChangeObserver.updateField(
            FieldChangeEvent(
                key = fieldConfig.key,
                value = value?.value,
                isDynamic = fieldConfig.isDynamic
            )
        )
    }
}
