/*
 * Handles both outcomes of a password reset for the forgot password screen, reading the fragment,
 * tracker and error converter from a LoginConfigHolder built with its first constructor. Kind 0 is
 * success and leads back to the login fragment. Any other kind takes the value as a Throwable and
 * shows its converted message on the screen.
 */
package app.login

import app.analytics3.EventTracker
import android.os.Bundle
import androidx.fragment.app.commit
import com.oblera.iberica.evrezo.R
import errors.ErrorMessageConverter
import app.analytics2.ForgotPasswordSuccess
import app.analytics2.PasswordResetError
import androidx.fragment.app.setFragmentResult
import app.login2.ForgotPasswordFragment
import app.login2.LoginFragment
import app.ui.util.ViewUtils2

class LoginResultHandler(
    val state: LoginConfigHolder,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                android.support.v4.media.session.a_2.l(state.eventTracker as EventTracker, ForgotPasswordSuccess.INSTANCE)
                val view = state.a as ForgotPasswordFragment?
                view?.hideProgress()
                val forgotPasswordFragment = state.a as ForgotPasswordFragment?
                if (forgotPasswordFragment != null) {
                    val bundle = Bundle()
                    // The bundle is empty: the result key alone tells a listener the reset
                    // succeeded.
                    forgotPasswordFragment.setFragmentResult(
                        "forgot_password_fragment_result_success",
                        bundle
                    )
                    val activity = forgotPasswordFragment.requireActivity()
                    val loginFragment = LoginFragment()
                    val tag = LoginFragment::class.simpleName!!
                    // A LoginFragment already present is returned to with popBackStack(tag, 0),
                    // which pops entries above it but keeps it. Otherwise a new one is added under
                    // the tag and pushed, so Back returns to this screen.
                    if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
                        activity.supportFragmentManager.popBackStack(
                            tag,
                            0
                        )
                    } else {
                        activity.supportFragmentManager.commit {
                            add(R.id.login_fragment_container, loginFragment, tag)
                            addToBackStack(tag)
                        }
                    }
                }
            }
            else -> {
                // th!! throws NullPointerException when the error value is null.
                val th = value as Throwable?
                val errorMessage = (state.errorMessageConverter as ErrorMessageConverter).convert(th!!)
                android.support.v4.media.session.a_2.l(state.eventTracker as EventTracker, PasswordResetError.INSTANCE)
                // The match is case-sensitive: "Email not found" contains "mail" and goes under
                // the email field, while "Network error" becomes a short toast.
                if (errorMessage.contains("mail", false)) {
                    val forgotPasswordFragment2 = state.a as ForgotPasswordFragment?
                    if (forgotPasswordFragment2 != null) {
                        val binding = forgotPasswordFragment2.binding
                        binding!!.forgotPasswordEmailField.error = errorMessage
                    }
                } else {
                    val forgotPasswordFragment3 = state.a as ForgotPasswordFragment?
                    if (forgotPasswordFragment3 != null) {
                        val binding2 = forgotPasswordFragment3.binding
                        val root = binding2!!.root
                        ViewUtils2.showShortToast(root, errorMessage, null, 6)
                    }
                }
                // Progress ends on both error branches, after the message is shown.
                val view2 = state.a as ForgotPasswordFragment?
                view2?.hideProgress()
            }
        }
    }
}
