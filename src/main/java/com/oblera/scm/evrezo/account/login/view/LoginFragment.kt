/*
 * Runs the sign-in screen. After the Dagger component injects a presenter, the login button sends
 * the typed email and password to it, while the register and forgot-password links switch to those
 * fragments. The presenter replies through the LoginView callbacks, and both close the progress
 * dialog that the click opened. Failure shows the message in a snackbar, and success hands the
 * result to the hosting EvrezoAuthenticatorActivity to add an account. The presenter is released
 * in onDestroy.
 */
package com.oblera.scm.evrezo.account.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.oblera.iberica.evrezo.R.layout
import com.oblera.iberica.evrezo.R.string
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerCallbackHandler
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity
import com.oblera.scm.evrezo.account.base.view.fragment.BaseAccountLoginFragment
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordFragment
import com.oblera.scm.evrezo.account.model.LoginModel
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment
import com.oblera.scm.evrezo.di.ApplicationModule
import javax.inject.Inject

class LoginFragment : BaseAccountLoginFragment(), LoginView {

    @Inject
    @JvmField
    var presenter: LoginPresenter? = null

    companion object {
        @JvmStatic
        fun getInstance(): LoginFragment {
            // The capacity of 2 only sizes the Bundle. No keys are put into it, so the fragment
            // starts with empty arguments.
            val args = Bundle(2)
            val result = LoginFragment()
            result.arguments = args
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that the presenter exists before onResume wires up the buttons
        // that call it.
        repositoryComponent
                .presenter(ApplicationModule((context?.applicationContext as MainApplication).applicationComponent.application()),
                        EvrezoAuthenticatorViewPresenterModule(this))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            onCreateView(layout.fragment_login, inflater, container, savedInstanceState, R.id.login_fragment_main_view)

    override fun onResume() {
        super.onResume()
        // setOnClickListener replaces the previous listener, so repeated resumes do not stack
        // handlers.
        requireView().findViewById<Button>(R.id.login_fragment_login_button).setOnClickListener(this::onLoginClicked)
        requireView().findViewById<TextView>(R.id.login_fragment_register_field).setOnClickListener(this::onRegisterClicked)
        requireView().findViewById<TextView>(R.id.login_fragment_forgot_password_field).setOnClickListener(this::onForgotPasswordClicked)
        activity.setToolbarTitle(getString(string.login))
        // The label is made visible only when the hosting activity's intent carries a true
        // "restricted_activity" extra. Otherwise it keeps whatever visibility the layout gives it,
        // and nothing here hides it again.
        if (activity.intent.getBooleanExtra("restricted_activity", false)) {
            requireView().findViewById<TextView>(R.id.login_fragment_sign_in_to_continue).visibility = View.VISIBLE
        }
        EvrezoAccountManagerCallbackHandler.getInstance().sendTealiumCall(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let { it.destroy() }
    }

    override fun onLoginFailed(message: String) {
        hideProgressDialog()
        showSnackBar(message)
    }

    override fun onLoginSuccess(loginModel: LoginModel) {
        hideProgressDialog()
        EvrezoAccountManagerCallbackHandler.getInstance().sendTealiumCall(3)
        val activity: EvrezoAuthenticatorActivity = this.activity
        // Email and password are read from the fields again at success time, not saved at the
        // click. The account therefore gets whatever the fields hold when the callback arrives.
        activity.addAccount(loginModel, requireView().findViewById<AutoCompleteTextView>(R.id.login_fragment_email_field).text.toString(), requireView().findViewById<EditText>(R.id.login_fragment_password_field).text.toString())
    }

    private fun showProgress() {
        showProgressDialog(getString(string.login_progress), getString(string.please_wait))
    }

    private fun onLoginClicked(view: View) {
        hideKeyBoard()
        showProgress()
        // Both fields are sent untrimmed and without checks, so an empty field reaches the
        // presenter as an empty string.
        presenter?.let { it.login(requireView().findViewById<AutoCompleteTextView>(R.id.login_fragment_email_field).text.toString(), requireView().findViewById<EditText>(R.id.login_fragment_password_field).text.toString()) }
    }

    private fun onRegisterClicked(view: View) {
        popBackOrStartFragment(RegistrationFragment(), "registration_fragment")
    }

    private fun onForgotPasswordClicked(view: View) {
        // Each destination fragment has its own tag string, and the forgot-password screen uses
        // the same "registration_fragment" tag for its register link.
        popBackOrStartFragment(ForgotPasswordFragment(), "forgot_password_fragment")
    }
}
