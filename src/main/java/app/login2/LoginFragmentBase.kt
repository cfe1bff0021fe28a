/*
 * Wires the login tab's presenter, input validator and feature config when the base's injection
 * hook runs. One SocialLoginUseCase is built and shared by the Google and Facebook login use
 * cases. The e-mail login use case gets its own auth gateway, local auth gateway and push session
 * manager, with the same event tracker. The remote config object is fetched once, passed to the
 * presenter and also stored as the fragment's feature config, so both read one instance.
 */
package app.login2

import androidx.viewbinding.ViewBinding
import app.analytics3.EventTracker
import app.auth2.GoogleLoginUseCase
import app.auth2.LoginWithEmailUseCase
import app.auth2.LoginWithFacebookUseCase
import app.auth2.SocialLoginUseCase
import app.config2.RemoteConfigHelper
import app.di.ServiceComponent
import app.forms.InputFieldValidators
import app.login.SocialLoginViewModel
import app.signin.ActivityCallbackHolder
import auth.LocalAuthGateway
import base.HiltBindingFragment
import social.GoogleAuthGateway

/**
 * The login tab's own base over [HiltBindingFragment]: fills [LoginFragment]'s members from the
 * fragment's component.
 */
abstract class LoginFragmentBase<VB : ViewBinding> : HiltBindingFragment<VB>() {
    override fun inject(component: ServiceComponent) {
        val app = component.appComponent
        val activity = component.activityComponent
        // Any subclass other than LoginFragment throws ClassCastException at this cast.
        val fragment = this as LoginFragment
        val configValues = app.orderProvider.get() as RemoteConfigHelper
        // Fetched once so the social use case, the e-mail use case and the presenter all share the
        // same tracker.
        val eventTracker: EventTracker = activity.eventTracker()
        val socialLogin = SocialLoginUseCase(
            app.createAuthGateway(),
            app.localAuthGatewayProvider.get() as LocalAuthGateway,
            app.createSyncAccount(),
            eventTracker
        )
        fragment.presenter = SocialLoginViewModel(
            configValues,
            GoogleLoginUseCase(
                activity.googleAuthGatewayProvider.get() as GoogleAuthGateway,
                socialLogin
            ),
            LoginWithFacebookUseCase(activity.imagePickerProvider.get() as ActivityCallbackHolder, socialLogin),
            LoginWithEmailUseCase(
                app.createAuthGateway(),
                app.localAuthGatewayProvider.get() as LocalAuthGateway,
                app.createPushSessionManager(),
                eventTracker
            ),
            eventTracker
        )
        fragment.inputValidator = InputFieldValidators
        fragment.featureConfig = configValues
    }
}
