/*
 * Wraps one of three checks from the parent fragment's validator as a function of an untyped input
 * and returns the check's Boolean result as Any?. The parent supplies the validator, and the input
 * must be the view that the selected check expects.
 */
package app.login2

import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

/**
 * Validates one registration input: 0 checks the e-mail field, 1 the password field,
 * anything else the terms checkbox.
 */
class InputValidator(
    private val parent: RegistrationFragment,
    private val classId: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val valid: Boolean
        // For selectors 0 and 1 the input must be a TextInputLayout; for any other selector it
        // must be a CheckboxWithInlineErrorField, or the cast throws.
        when (classId) {
            0 -> {
                val layout = input as TextInputLayout
                valid = parent.inputValidator.validateEmail(layout).isValid
            }
            1 -> {
                val layout = input as TextInputLayout
                valid = parent.inputValidator.isPasswordValid(layout, null)
            }
            else -> {
                val field = input as CheckboxWithInlineErrorField
                valid = parent.inputValidator.isTermsChecked(field)
            }
        }
        return valid
    }
}
