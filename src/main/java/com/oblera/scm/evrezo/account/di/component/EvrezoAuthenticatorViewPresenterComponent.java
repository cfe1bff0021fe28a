/*
 * Declares the Singleton-scoped subcomponent returned by
 * EvrezoAuthenticatorPresenterComponent.presenter. It combines ApplicationModule with the
 * view-presenter module to fill the injected members of the login, registration and
 * forgot-password fragments. The scope gives each subcomponent instance its own memoized
 * application-level bindings.
 */
package com.oblera.scm.evrezo.account.di.component;

import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordFragment;
import com.oblera.scm.evrezo.account.login.view.LoginFragment;
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment;
import com.oblera.scm.evrezo.di.ApplicationModule;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(modules = {
        ApplicationModule.class, EvrezoAuthenticatorViewPresenterModule.class})
public interface EvrezoAuthenticatorViewPresenterComponent {
    void inject(LoginFragment loginFragment);

    void inject(RegistrationFragment registrationFragment);

    void inject(ForgotPasswordFragment forgotPasswordFragment);
}
