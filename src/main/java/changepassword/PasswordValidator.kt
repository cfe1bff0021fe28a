/*
 * Checks one password field each time it is called with that field's text, and writes the result
 * to the matching TextInputLayout error. Views are reached through presenter.a, so while that is
 * null no error changes, and every branch ends by recomputing the save button. The two
 * new-password branches read each other's field from the binding, so typing in either field
 * re-checks whether they match.
 */
package changepassword

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

// type 0 checks the old password, 1 the new password, any other value the repeated new password.
class PasswordValidator(
    val fragment: ChangePasswordDialogFragment,
    val type: Int
) : Function1<String, Unit?> {
    override fun invoke(string: String) {
        // When this is null, every error write and the save-button update below are skipped.
        val fragmentView = fragment.presenter.a as ChangePasswordDialogFragment?

        when (type) {
            0 -> {
                // An empty old password shows an error, and any other text clears it.
                if (string.isEmpty()) {
                    if (fragmentView != null) {
                        (fragmentView.binding.oldPassword as TextInputLayout).error =
                            fragmentView.getString(R.string.empty_password_error)
                    }
                } else {
                    if (fragmentView != null) {
                        (fragmentView.binding.oldPassword as TextInputLayout).error = null
                    }
                }
                fragmentView?.updateSaveButtonState()
            }
            1 -> {
                val newPasswordText: String =
                    (fragment.binding.newPasswordVerifyEditText as TextInputEditText).text.toString()
                // A new password needs at least 12 characters, and only then is it compared with
                // the repeated field. For example, 'abcdefghijkl' has 12 characters, so with
                // 'abcdefghijk' in the repeat field the repeat layout shows the mismatch error and
                // the new-password error is cleared.
                if (string.length >= 12) {
                    if (!string.contentEquals(newPasswordText)) {
                        fragmentView?.let {
                            (it.binding.newPasswordVerify as TextInputLayout).error =
                                it.getString(R.string.error_not_equal_password)
                        }
                        fragmentView?.let {
                            (it.binding.newPassword as TextInputLayout).error = null
                        }
                    } else {
                        fragmentView?.let {
                            (it.binding.newPassword as TextInputLayout).error = null
                        }
                        fragmentView?.let {
                            (it.binding.newPasswordVerify as TextInputLayout).error = null
                        }
                    }
                } else {
                    // When the password is too short, only the new-password error is set; the
                    // repeat field keeps whatever error it had.
                    fragmentView?.let {
                        (it.binding.newPassword as TextInputLayout).error =
                            it.getString(R.string.error_too_short_password)
                    }
                }

                fragmentView?.updateSaveButtonState()
            }
            else -> {
                // The repeated password is compared with the current new-password text. A match
                // clears its error, so two empty fields count as matching.
                if (!string.contentEquals(
                        (fragment.binding.newPasswordEditText as TextInputEditText).text.toString())) {
                    fragmentView?.let {
                        (it.binding.newPasswordVerify as TextInputLayout).error =
                            it.getString(R.string.error_not_equal_password)
                    }
                } else {
                    fragmentView?.let {
                        (it.binding.newPasswordVerify as TextInputLayout).error = null
                    }
                }

                fragmentView?.updateSaveButtonState()
            }
        }
    }

}
