/*
 * Injects one of two registration fragments, chosen by runtime type. The e-mail form gets a
 * presenter around the register-with-email use case, the validator and the terms provider, then
 * returns early. Every other subclass is treated as the method tab and gets a presenter for Google
 * and Facebook sign-up, both sharing one SocialLoginUseCase. The event tracker is fetched once
 * before the branch and used on both paths.
 */
package app.login2

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.analytics3.EventTracker
import app.auth2.GoogleLoginUseCase
import app.auth2.LoginWithFacebookUseCase
import app.auth2.RegisterWithEmailUseCase
import app.auth2.SocialLoginUseCase
import app.config2.RemoteConfigHelper
import app.di.ServiceComponent
import app.forms.InputFieldValidators
import app.login.AccountLoginViewModel
import app.login.LoginConfigHolder
import app.signin.ActivityCallbackHolder
import auth.LocalAuthGateway
import base.HiltBindingFragment
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider
import social.GoogleAuthGateway
import errors.ErrorMessageConverter

/**
 * The registration tabs' own base over [HiltBindingFragment]: fills the members of the
 * registration method tab ([RegistrationFragment2]) or of the e-mail form ([RegistrationFragment])
 * from the fragment's component.
 */
abstract class RegistrationFragmentBase<VB : ViewBinding> : HiltBindingFragment<VB>() {
    override fun inject(component: ServiceComponent) {
        val app = component.appComponent
        val activity = component.activityComponent
        val eventTracker: EventTracker = activity.eventTracker()
        // The smart cast lets the e-mail form's fields be set without a cast, and the return keeps
        // it from reaching the method tab's cast below.
        if (this is RegistrationFragment) {
            presenter = LoginConfigHolder(
                RegisterWithEmailUseCase(app.createAuthGateway()),
                ErrorMessageConverter((app.contextProvider.get() as Context).resources),
                eventTracker
            )
            inputValidator = InputFieldValidators
            termsAndConsentProvider = TermsAndConsentProvider(activity.createActivityHelper())
            return
        }
        // Built only on the method tab's path; a subclass that is neither fragment throws
        // ClassCastException at the cast that follows.
        val socialLogin = SocialLoginUseCase(
            app.createAuthGateway(),
            app.localAuthGatewayProvider.get() as LocalAuthGateway,
            app.createSyncAccount(),
            eventTracker
        )
        (this as RegistrationFragment2).presenter = AccountLoginViewModel(
            app.orderProvider.get() as RemoteConfigHelper,
            GoogleLoginUseCase(
                activity.googleAuthGatewayProvider.get() as GoogleAuthGateway,
                socialLogin
            ),
            LoginWithFacebookUseCase(activity.imagePickerProvider.get() as ActivityCallbackHolder, socialLogin),
            eventTracker
        )
    }
}
