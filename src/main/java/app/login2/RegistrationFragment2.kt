/*
 * Lets the user choose a registration method: e-mail, Facebook or Google, with the two social
 * buttons shown only when their remote config flags allow. On view creation, the fragment becomes
 * the presenter's view, selects tab index 1 of the method tab layout and attaches
 * ViewClickListener instances coded 0 to 2. ViewClickListener reaches this fragment through the
 * presenter, so the view link must exist before any tap. A successful social registration result
 * sets RESULT_OK on the host activity and finishes it.
 */
package app.login2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics2.ScreenViewEvent
import auth.provider.ParcelableProvider
import bindings.RegistrationBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity
import javax.inject.Inject
import app.ui.animation.LoadingDialog
import app.login.AccountLoginViewModel
import social.SocialRegistrationData
import app.ui.util.hideView
import app.ui.util.setVisibleOrGone
import app.config2.RemoteConfigHelper
import app.login2.ActionResultListener as AuthTabSelectedListener

class RegistrationFragment2 : RegistrationFragmentBase<RegistrationBinding>() {

    @Inject
    lateinit var presenter: AccountLoginViewModel

    @JvmField
    val clickDebouncer: LoadingDialog = LoadingDialog()

    private val socialRegistrationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Unlike the login screen, this finishes the host activity directly, with no terms
            // dialog step.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    fun openSocialRegistration(
        email: String,
        socialAccessToken: String,
        provider: ParcelableProvider,
        isLoggedWithFb: Boolean
    ) {
        // The token goes before the e-mail, matching the SocialRegistrationData constructor order
        // rather than this method's parameters.
        val data = SocialRegistrationData(socialAccessToken, email, provider, isLoggedWithFb)
        val intent = Intent(requireContext(), SocialRegistrationActivity::class.java)
        intent.putExtra("registration_intent_key_data", data)
        socialRegistrationLauncher.launch(intent)
    }

    fun showAlertBanner(bannerText: String?) {
        binding!!.alertBanner.showMessage(
            bannerText ?: getString(R.string.try_again_gentle)
        )
    }

    override fun onDestroy() {
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        a_2.l(presenter.eventTracker, ScreenViewEvent("Registration"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountPresenter = presenter
        // Set before the click listeners are attached, because the e-mail button's listener reads
        // presenter.view and does nothing while it is null.
        accountPresenter.view = this
        // Unchecked cast: the app crashes with a ClassCastException if the presenter's source is
        // not a RemoteConfigHelper.
        val registrationConfig = accountPresenter.source as RemoteConfigHelper

        val facebookLoginEnabled =
            registrationConfig.remoteConfig.getBoolean("ANDROID_FACEBOOK_LOGIN_ENABLED")
        binding!!.facebookLoginButton.setVisibleOrGone(facebookLoginEnabled)

        val googleLoginEnabled = registrationConfig.isGoogleLoginEnabled()
        binding!!.googleLoginButton.setVisibleOrGone(googleLoginEnabled)

        val tabLayout = binding!!.tabLayoutRegMethod
        // The tab is selected before the tab listener is added, so this selection made in code
        // does not reach that listener.
        tabLayout.selectTab(binding!!.tabLayoutRegMethod.getTabAt(1), true)
        binding!!.tabLayoutRegMethod.addOnTabSelectedListener(AuthTabSelectedListener(2, this))
        // Codes match ViewClickListener: 0 opens e-mail registration, 1 starts Facebook login, and
        // any other value starts Google login.
        binding!!.continueWithEMailButton.setOnClickListener(ViewClickListener(this, 0))
        binding!!.facebookLoginButton.setOnClickListener(ViewClickListener(this, 1))
        binding!!.googleLoginButton.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun prepareView() {
        binding!!.registrationFragmentMainView.hideView()
    }

    override fun inflateBinding(): RegistrationBinding = RegistrationBinding.inflate(layoutInflater)
}
