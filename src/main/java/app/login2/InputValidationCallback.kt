package app.login2

import com.google.android.material.textfield.TextInputLayout

// index 0 validates the e-mail field, any other index the password field.
class InputValidationCallback(val fragment: LoginFragment, val index: Int) : (TextInputLayout) -> Boolean {
    override fun invoke(textInputLayout: TextInputLayout): Boolean =
        when (index) {
            // Any index other than 0 falls through to the password check, which receives null as
            // its second argument.
            0 -> fragment.inputValidator.validateEmail(textInputLayout).isValid
            else -> fragment.inputValidator.isPasswordValid(textInputLayout, null)
        }
}
