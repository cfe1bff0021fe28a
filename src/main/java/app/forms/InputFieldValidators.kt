/*
 * Validates form inputs held in Material TextInputLayouts, plus a terms checkbox. On failure each
 * check writes an error message into the layout, and on success it clears the error. Text is read
 * from the layout's EditText without trimming, so spaces count toward lengths, and a missing
 * EditText returns false without touching the error. Length bounds come from the file-private
 * constants at the end, and validateEmail alone returns a ValidationResult carrying the shown
 * message.
 */
package app.forms

import android.util.Patterns
import androidx.annotation.StringRes
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

object InputFieldValidators {

    fun isAddressNameValid(addressNameLayout: TextInputLayout): Boolean {
        val addressName = addressNameLayout.editText?.text?.toString() ?: return false
        // Inclusive 2..50: "Al" passes, "A" gets the too-short message, and 51 characters get the
        // too-long one.
        return if (addressName.length < NAME_MIN_LENGTH) {
            addressNameLayout.error = addressNameLayout.context.getString(R.string.address_name_too_short)
            false
        } else if (addressName.length > NAME_MAX_LENGTH) {
            addressNameLayout.error = addressNameLayout.context.getString(R.string.address_name_too_long)
            false
        } else {
            addressNameLayout.error = null
            true
        }
    }

    fun isCityValid(cityInputLayout: TextInputLayout): Boolean {
        val city = cityInputLayout.editText?.text?.toString() ?: return false
        // Both bounds share one message; "NY" (2 characters) passes, while a 31-character name
        // fails.
        return if (city.length < CITY_MIN_LENGTH || city.length > CITY_MAX_LENGTH) {
            cityInputLayout.error = cityInputLayout.context.getString(R.string.address_city_invalid)
            false
        } else {
            cityInputLayout.error = null
            true
        }
    }

    fun isStreetValid(streetInputLayout: TextInputLayout): Boolean {
        val street = streetInputLayout.editText?.text?.toString() ?: return false
        // A 3-letter street such as "Elm" fails, since at least 4 characters are needed.
        return if (street.length < STREET_MIN_LENGTH || street.length > STREET_MAX_LENGTH) {
            streetInputLayout.error = streetInputLayout.context.getString(R.string.address_street_invalid)
            false
        } else {
            streetInputLayout.error = null
            true
        }
    }

    fun isZipCodeValid(zipCodeLayout: TextInputLayout): Boolean {
        val zipCode = zipCodeLayout.editText?.text?.toString() ?: return false
        // Exactly 4 characters, digits or not: "1234" and "12ab" pass, while "12345" fails.
        return if (zipCode.length != ZIPCODE_LENGTH) {
            zipCodeLayout.error = zipCodeLayout.context.getString(R.string.address_zipcode_invalid)
            false
        } else {
            zipCodeLayout.error = null
            true
        }
    }

    fun validateEmail(emailInputLayout: TextInputLayout): ValidationResult {
        val email = emailInputLayout.editText?.text?.toString()
            ?: return ValidationResult(false, emailInputLayout.error.toString())
        // The when yields only the flag; the message is then read back from the layout, so it is
        // null when the email is valid.
        return when {
            // Blankness is tested before the pattern, so empty input gets its own message instead
            // of the invalid-format one.
            email.isBlank() -> {
                emailInputLayout.error = emailInputLayout.context.getString(R.string.empty_email_error)
                false
            }
            Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                emailInputLayout.error = null
                true
            }
            else -> {
                emailInputLayout.error = emailInputLayout.context.getString(R.string.invalid_email_error)
                false
            }
        }.let { ValidationResult(it, emailInputLayout.error?.toString()) }
    }

    fun isNotEmpty(inputLayout: TextInputLayout): Boolean {
        val text = inputLayout.editText?.text?.toString() ?: return false
        return if (text.isBlank()) {
            inputLayout.error = inputLayout.context.getString(R.string.d2d_empty_field_error)
            false
        } else {
            inputLayout.error = null
            true
        }
    }

    fun isPasswordValid(passwordInputLayout: TextInputLayout, @StringRes customErrorResId: Int?): Boolean {
        val text = passwordInputLayout.editText?.text?.toString() ?: return false
        return if (text.isBlank()) {
            // A null customErrorResId falls back to the default empty-password message; any
            // non-blank text passes, with no other rule.
            passwordInputLayout.error = passwordInputLayout.context.getString(customErrorResId ?: R.string.empty_password_error)
            false
        } else {
            passwordInputLayout.error = null
            true
        }
    }

    fun isPasswordRepeatValid(pwdRepetitionInputLayout: TextInputLayout, passwordInputLayout: TextInputLayout): Boolean {
        val text = pwdRepetitionInputLayout.editText?.text?.toString() ?: return false
        return when {
            text.isBlank() -> {
                pwdRepetitionInputLayout.error = pwdRepetitionInputLayout.context.getString(R.string.empty_retry_password_error)
                false
            }
            // The repeat must exactly equal the password field's current text, and its own
            // blankness is checked first.
            text == passwordInputLayout.editText?.text.toString() -> {
                pwdRepetitionInputLayout.error = null
                true
            }
            else -> {
                pwdRepetitionInputLayout.error = pwdRepetitionInputLayout.context.getString(R.string.not_matching_password_error)
                false
            }
        }
    }

    fun isTermsChecked(checkBox: CheckboxWithInlineErrorField): Boolean {
        // The checkbox view in the binding must be a MaterialCheckBox for this cast to succeed.
        return if ((checkBox.binding.checkbox as MaterialCheckBox).isChecked) {
            checkBox.setError(null)
            true
        } else {
            checkBox.setError(R.string.terms_not_accepted_error)
            false
        }
    }

}

/**
 * Min and max bounds are inclusive lengths in characters.
 */
private const val NAME_MIN_LENGTH = 2
private const val NAME_MAX_LENGTH = 50

private const val CITY_MIN_LENGTH = 2
private const val CITY_MAX_LENGTH = 30

private const val STREET_MIN_LENGTH = 4
private const val STREET_MAX_LENGTH = 50

private const val ZIPCODE_LENGTH = 4
