/*
 * Wraps two checks from the social registration activity as an (Any?) -> Boolean function. Type 0
 * checks the password field; every other type checks the terms checkbox.
 */
package app.login2

import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

class SocialRegistrationValidator(
    private val activity: SocialRegistrationActivity,
    private val validatorType: Int,
) : (Any?) -> Boolean {

    override fun invoke(input: Any?): Boolean {
        val isValid: Boolean
        when (validatorType) {
            0 -> {
                // The input is cast without a check, so passing a view of the wrong kind throws a
                // ClassCastException.
                val layout = input as TextInputLayout
                isValid = activity.registrationData.isPasswordValid(
                    layout,
                    R.string.social_password_required
                )
            }

            else -> {
                // Any nonzero type, such as 1 or 7, ends up here and expects the checkbox field.
                val field = input as CheckboxWithInlineErrorField
                isValid = activity.registrationData.isTermsChecked(field)
            }
        }
        return isValid
    }
}
