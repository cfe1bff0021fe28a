/*
 * Runs the password-reset screen. In onCreate the Dagger component injects a presenter. Each time
 * the fragment resumes, the resend button and the register link are wired up, and a click on
 * resend hands the typed email to the presenter. The presenter answers through the two
 * ForgotPasswordView callbacks, and both close the progress dialog that the click opened. On
 * success a dialog appears whose positive button leads to the login screen. The presenter is
 * released in onDestroy.
 */
package com.oblera.scm.evrezo.account.forgotpassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.oblera.iberica.evrezo.R.layout
import com.oblera.iberica.evrezo.R.string
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerCallbackHandler
import com.oblera.scm.evrezo.account.base.view.fragment.BaseAccountLoginFragment
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule
import com.oblera.scm.evrezo.account.login.view.LoginFragment
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment
import com.oblera.scm.evrezo.di.ApplicationModule
import javax.inject.Inject

class ForgotPasswordFragment : BaseAccountLoginFragment(), ForgotPasswordView {

    @Inject
    @JvmField
    var presenter: ForgotPasswordPresenter? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onResume, because the click handlers reach the presenter
        // only through the injected field. The ApplicationModule is built from the application
        // object that MainApplication's component provides.
        repositoryComponent
                .presenter(ApplicationModule((context?.applicationContext as MainApplication).applicationComponent.application()),
                        EvrezoAuthenticatorViewPresenterModule(this))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            onCreateView(layout.fragment_forgot_password, inflater, container,
                    savedInstanceState, R.id.forgot_password_fragment_main_view)

    override fun onResume() {
        super.onResume()
        // setOnClickListener replaces any earlier listener, so rewiring on every resume still
        // leaves each view with exactly one handler.
        requireView().findViewById<Button>(R.id.forgot_password_resend_email_button).setOnClickListener(this::onResendEmailClicked)
        requireView().findViewById<TextView>(R.id.forgot_password_register_field).setOnClickListener(this::onRegisterClicked)
        activity.setToolbarTitle(getString(string.forgot_password))
        EvrezoAccountManagerCallbackHandler.getInstance().sendTealiumCall(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let { it.destroy() }
    }

    private fun showProgress() {
        showProgressDialog(getString(string.forgot_password_progress), getString(string.please_wait))
    }

    private fun onResendEmailClicked(view: View) {
        hideKeyBoard()
        showProgress()
        // The field text is passed as it stands, untrimmed, and nothing here checks it, so an
        // empty field reaches the presenter as an empty string.
        presenter?.let { it.resendPassword(requireView().findViewById<EditText>(R.id.forgot_password_email_field).text.toString()) }
    }

    private fun onRegisterClicked(view: View) {
        popBackOrStartFragment(RegistrationFragment(), "registration_fragment")
    }

    override fun onForgotPasswordFailed(message: String) {
        hideProgressDialog()
        showSnackBar(message)
    }

    override fun onForgotPasswordSuccess() {
        hideProgressDialog()
        successDialogBuilder(getString(string.forgot_password_success), null)
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed first, then navigation goes to a new LoginFragment
                    // from getInstance under the "login_fragment" tag.
                    popBackOrStartFragment(LoginFragment.getInstance(), "login_fragment")
                }
                .show()
    }
}
