/*
 * Shows the login screen. It wires the login, forgot-password and social buttons, the tab layout
 * and the two input fields to listener objects, each built with an integer code. It registers
 * itself as the injected presenter's view and shows or hides the social login buttons and divider
 * from remote config flags. A successful social registration comes back as an activity result and
 * completes authentication on the host activity. A logged-out reason passed in the activity intent
 * is shown once in the alert banner, then cleared from both the intent and the presenter.
 */
package app.login2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import app.analytics2.ScreenViewEvent
import auth.provider.ParcelableProvider
import bindings.LoginBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import app.config2.RemoteConfigHelper
import javax.inject.Inject
import app.ui.animation.LoadingDialog
import app.login.SocialLoginViewModel
import social.SocialRegistrationData
import app.forms.InputFieldValidators
import app.ui.util.bindTextInput
import app.ui.util.hideView
import app.ui.util.setVisibleOrGone
import app.login2.RegistrationClickListener as LoginClickListener
import app.login2.InputValidationCallback as LoginInputListener
import app.login2.ActionResultListener as AuthTabSelectedListener

class LoginFragment : LoginFragmentBase<LoginBinding>() {

    @Inject
    lateinit var presenter: SocialLoginViewModel

    @Inject
    lateinit var inputValidator: InputFieldValidators

    @Inject
    lateinit var featureConfig: RemoteConfigHelper

    @JvmField
    val clickDebouncer = LoadingDialog()

    /**
     * Registered in a property initializer, so it runs while the fragment is constructed, before
     * it starts, as the Activity Result API requires.
     */
    private val socialRegistrationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK completes login; a cancelled or failed social registration leaves the
            // user on this screen.
            finishAuthentication()
        }
    }

    fun openSocialRegistration(
        email: String,
        socialAccessToken: String,
        provider: ParcelableProvider,
        isLoggedWithFb: Boolean
    ) {
        // The data constructor takes the token before the e-mail, the reverse of this method's
        // parameter order.
        val launchData = SocialRegistrationData(socialAccessToken, email, provider, isLoggedWithFb)
        val intent = Intent(requireContext(), SocialRegistrationActivity::class.java)
        intent.putExtra("registration_intent_key_data", launchData)
        socialRegistrationLauncher.launch(intent)
    }

    /**
     * A null text falls back to the generic try-again string, so the banner never shows an empty
     * message.
     */
    fun showAlertBanner(bannerText: String?) {
        binding!!.alertBanner.showMessage(
            bannerText ?: getString(R.string.try_again_gentle)
        )
    }

    /**
     * Does nothing unless the host is an AuthenticationActivity; the result is set at once, but
     * the activity finishes only in the callback passed to the TermsDialog's load.
     */
    fun finishAuthentication() {
        (activity as? AuthenticationActivity)?.let { authActivity ->
            authActivity.setResult(Activity.RESULT_OK)
            (authActivity.binding.d as TermsDialog).load { authActivity.finish() }
        }
    }

    override fun onDestroy() {
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        a_2.l(presenter.eventTracker, ScreenViewEvent("Login"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every button gets the same listener class, and the integer, not the clicked view, tells
        // the listener which action to run.
        binding!!.loginFragmentLoginButton.setOnClickListener(LoginClickListener(this, 0))
        binding!!.loginFragmentForgotPasswordField.setOnClickListener(LoginClickListener(this, 1))
        binding!!.facebookLoginButton.setOnClickListener(LoginClickListener(this, 2))
        binding!!.googleLoginButton.setOnClickListener(LoginClickListener(this, 3))
        binding!!.tabLayoutLogin.addOnTabSelectedListener(AuthTabSelectedListener(1, this))
        binding!!.eMailInputLayout.bindTextInput(LoginInputListener(this, 0))
        binding!!.passwordInputLayout.bindTextInput(LoginInputListener(this, 1))

        // Fires when the forgot-password flow posts a result under this key; the bundle is
        // ignored.
        setFragmentResultListener("forgot_password_fragment_result_success") { _, _ ->
            presenter.onForgotPasswordSuccess()
        }

        // Defaults to false when the launching intent has no such extra.
        presenter.showLoginToContinueLabel =
            requireActivity().intent.getBooleanExtra("SHOW_LOGIN_TO_CONTINUE_LABEL", false)

        activity?.intent?.getStringExtra("LOGGED_OUT_REASON_MESSAGE")?.let {
            presenter.loggedOutReasonMessage = it
            // The activity intent outlives configuration changes, and onViewCreated runs again
            // after recreation, so removing the extra keeps the banner from reappearing.
            activity?.intent?.removeExtra("LOGGED_OUT_REASON_MESSAGE")
        }

        val loginPresenter = presenter
        loginPresenter.view = this
        val loginConfig = loginPresenter.configValues
        val showLoginToContinue = loginPresenter.showLoginToContinueLabel
        binding!!.loginFragmentSignInToContinue.setVisibleOrGone(showLoginToContinue)

        // The divider is shown when at least one social login option is available
        val googleLoginEnabled = loginConfig.isGoogleLoginEnabled()
        val remoteConfig = loginConfig.remoteConfig
        // The divider uses the same two flags as the social buttons; for example, Google off and
        // Facebook on shows the divider and the Facebook button and hides the Google button.
        val showDivider = googleLoginEnabled || remoteConfig.getBoolean("ANDROID_FACEBOOK_LOGIN_ENABLED")
        binding!!.loginDivider.setVisibleOrGone(showDivider)

        val facebookLoginEnabled = remoteConfig.getBoolean("ANDROID_FACEBOOK_LOGIN_ENABLED")
        binding!!.facebookLoginButton.setVisibleOrGone(facebookLoginEnabled)

        val googleButtonVisible = loginConfig.isGoogleLoginEnabled()
        binding!!.googleLoginButton.setVisibleOrGone(googleButtonVisible)

        val reasonMessage = loginPresenter.loggedOutReasonMessage
        // Clearing the stored message after showing it makes the banner a one-time notice.
        if (reasonMessage != null) {
            showAlertBanner(reasonMessage)
            loginPresenter.loggedOutReasonMessage = null
        }
    }

    override fun prepareView() {
        binding!!.loginFragmentMainView.hideView()
    }

    /**
     * Inflated without a parent view, using the fragment's own layout inflater.
     */
    override fun inflateBinding(): LoginBinding = LoginBinding.inflate(layoutInflater)
}
