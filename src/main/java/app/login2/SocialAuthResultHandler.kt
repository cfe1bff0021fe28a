/*
 * Turns the outcome of a social registration into UI on the activity obtained by casting host.a to
 * SocialRegistrationActivity. Kind 0 takes an AccountEmailResult and any other kind takes a
 * Throwable; both first dismiss the activity's inputFilter. Every failed result except a wrong
 * password sets an error result and finishes the activity. Success shows a toast and finishes with
 * RESULT_OK.
 */
package app.login2

import android.app.Activity
import android.widget.Toast
import account2.AccountEmailNotShared
import account2.AccountEmailResult
import account2.RegisterSocialAccountAlreadyConnected
import account2.RegisterSocialB2bDenied
import account2.RegisterSocialError
import account2.RegisterSocialPasswordWrong
import account2.RegisterSocialShopDenied
import account2.SuccessOutcome
import app.events.Utils
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity

class SocialAuthResultHandler(
    val host: SocialAuthViewModel,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> handleAuthResult(arg as AccountEmailResult)

            else -> handleAuthError(arg as Throwable)
        }
    }

    private fun handleAuthResult(result: AccountEmailResult) {
        // The cast allows null; with no activity, every UI step below is skipped.
        val view = host.a as SocialRegistrationActivity?
        view?.inputFilter?.dismiss()
        when (result) {
            RegisterSocialAccountAlreadyConnected -> {
                view?.let {
                    it.setErrorResult(it.getString(R.string.social_error_account_already_connected))
                    it.finish()
                }
            }
            AccountEmailNotShared.INSTANCE -> {
                view?.let {
                    it.setErrorResult(it.getString(R.string.social_error_email_not_shared))
                    it.finish()
                }
            }
            is RegisterSocialB2bDenied -> {
                view?.let {
                    // The server's own message is passed on unchanged, as in the other denied and
                    // error branches.
                    it.setErrorResult(result.message)
                    it.finish()
                }
            }
            is RegisterSocialError -> {
                view?.let {
                    it.setErrorResult(result.message)
                    it.finish()
                }
            }
            // Only this result keeps the activity open and marks the password field, so the user
            // can retry on the same screen.
            RegisterSocialPasswordWrong -> {
                view?.let {
                    it.binding.passwordInputLayout.error = it.getString(R.string.social_password_invalid)
                }
            }
            is RegisterSocialShopDenied -> {
                view?.let {
                    it.setErrorResult(result.message)
                    it.finish()
                }
            }
            is SuccessOutcome -> {
                view?.let {
                    Toast.makeText(it, it.getString(R.string.social_registration_success), Toast.LENGTH_LONG)
                        .also { toast -> Utils.setToastTypeface(it, toast) }
                        .show()
                }
                // Result ok and finish
                view?.let {
                    // The activity that started this one for a result receives RESULT_OK.
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
        }
    }

    /**
     * A thrown error does not finish the activity; it shows a retry snackbar on the root view.
     */
    private fun handleAuthError(throwable: Throwable) {
        val view = host.a as SocialRegistrationActivity?
        view?.inputFilter?.dismiss()
        view?.let { ViewUtils2.showSnackbarRes(it.binding.root, R.string.try_again_gentle) }
    }
}
