/*
 * Handles clicks on the login screen, with one listener class serving several buttons. The e-mail
 * branch validates both fields and hides the keyboard. If the input is valid, it shows a dialog
 * and starts the login request through the presenter held by LoginFragment, keeping the
 * subscription in that presenter's disposables. The forgot-password branch records an analytics
 * event and brings ForgotPasswordFragment to the front. The social branches hand a login single to
 * presenter.subscribeToLogin along with the matching login type.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics2.ForgotPassword
import auth.LoginWithEmailRequest
import app.login.AuthResultHandler
import app.login.DispatchingCallback
import auth.provider.LoginTypeFacebook
import auth.provider.LoginTypeGoogle
import com.oblera.iberica.evrezo.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

// index selects the clicked action: 0 e-mail login, 1 forgot password, 2 and others social logins.
class RegistrationClickListener(val fragment: LoginFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.binding.apply {
                val emailLoginIsValid =
                    fragment.inputValidator.validateEmail(eMailInputLayout).isValid and
                        fragment.inputValidator.isPasswordValid(passwordInputLayout, null)
                val presenter = fragment.presenter
                // The e-mail is trimmed but the password is read as typed, so leading or trailing
                // spaces count as part of it.
                val email = eMailInputLayout.editText?.text.toString().trim()
                val password = passwordInputLayout.editText?.text.toString()
                // Hide the soft keyboard before logging in
                val loginView = presenter.view as LoginFragment?
                if (loginView != null) {
                    val activity: Activity? = loginView.requireActivity()
                    if (activity != null) {
                        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        val currentFocus = activity.currentFocus
                        if (currentFocus != null) {
                            manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                    }
                }
                // The keyboard is hidden even for invalid input; only the dialog and the request
                // depend on validity.
                if (emailLoginIsValid) {
                    val dialogHost = presenter.view as LoginFragment?
                    if (dialogHost != null) {
                        dialogHost.clickDebouncer.show(dialogHost.childFragmentManager)
                    }
                    val request = LoginWithEmailRequest(email, password)
                    val disposables = presenter.disposables
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread, where the handlers can touch views. In subscribe, the first callback
                    // gets the success value and the second gets the error.
                    val login = presenter.loginWithEmailUseCase.single(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    disposables.add(
                        login.subscribe(
                            DispatchingCallback(1, AuthResultHandler(presenter, 1)),
                            DispatchingCallback(2, AuthResultHandler(presenter, 2)),
                        ),
                    )
                }
            }
            1 -> {
                android.support.v4.media.session.a_2.l(fragment.presenter.eventTracker, ForgotPassword.INSTANCE)
                fragment.requireActivity().let {
                    val forgotPasswordFragment = ForgotPasswordFragment()
                    val tag = ForgotPasswordFragment::class.simpleName!!
                    // If a fragment with this tag already exists, popBackStack with flag 0 removes
                    // only the entries above the one named tag, making it visible again. This
                    // works because the add path below names the back-stack entry with the same
                    // tag.
                    if (it.supportFragmentManager.findFragmentByTag(tag) != null) {
                        it.supportFragmentManager.popBackStack(tag, 0)
                    } else {
                        val transaction = it.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.login_fragment_container, forgotPasswordFragment, tag)
                        transaction.addToBackStack(tag)
                        // commitAllowingStateLoss keeps the commit from throwing when the activity
                        // has already saved its state.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
            2 -> {
                val presenter = fragment.presenter
                presenter.subscribeToLogin(presenter.loginWithFacebookUseCase.single(Unit), LoginTypeFacebook.facebook)
            }
            else -> {
                val presenter = fragment.presenter
                presenter.subscribeToLogin(presenter.loginWithGoogleUseCase.single(Unit), LoginTypeGoogle.google)
            }
        }
    }
}
