/*
 * Dagger module that pairs a screen's view with its presenter for the forgot-password, login and
 * registration screens. Each presenter is built from the view stored in the module, the agent of
 * its flow and an ErrorMessageFactory, and the graph resolves the agents and that factory. A
 * module instance is made for one screen, through the constructor that takes that screen's view.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordPresenter;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordView;
import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.login.view.LoginPresenter;
import com.oblera.scm.evrezo.account.login.view.LoginView;
import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.account.registration.view.RegistrationPresenter;
import com.oblera.scm.evrezo.account.registration.view.RegistrationView;

import dagger.Provides;

@dagger.Module public class EvrezoAuthenticatorViewPresenterModule {
  private LoginView loginView;
  private RegistrationView registrationView;
  /**
   * Only the field matching the constructor used is set. The other two stay null, so a presenter
   * for one of those screens would receive a null view.
   */
  private ForgotPasswordView forgotPasswordView;

  /**
   * Choosing this constructor fixes the module to the login screen; provideLoginPresenter is the
   * only method that reads this field.
   */
  public EvrezoAuthenticatorViewPresenterModule(LoginView loginView) {
    this.loginView = loginView;
  }

  public EvrezoAuthenticatorViewPresenterModule(RegistrationView registrationView) {
    this.registrationView = registrationView;
  }

  public EvrezoAuthenticatorViewPresenterModule(ForgotPasswordView forgotPasswordView) {
    this.forgotPasswordView = forgotPasswordView;
  }

  @Provides LoginPresenter
  provideLoginPresenter(LoginAgent loginAgent, ErrorMessageFactory errorMessageFactory) {
    return new LoginPresenter(loginView, loginAgent, errorMessageFactory);
  }

  @Provides RegistrationPresenter
  provideRegistrationPresenter(RegistrationAgent registrationAgent,
      ErrorMessageFactory errorMessageFactory) {
    return new RegistrationPresenter(registrationView, registrationAgent, errorMessageFactory);
  }

  @Provides ForgotPasswordPresenter provideForgotPasswordPresenter(
      ForgotPasswordAgent forgotPasswordAgent, ErrorMessageFactory errorMessageFactory) {
    return new ForgotPasswordPresenter(forgotPasswordView, forgotPasswordAgent,
        errorMessageFactory);
  }
}
