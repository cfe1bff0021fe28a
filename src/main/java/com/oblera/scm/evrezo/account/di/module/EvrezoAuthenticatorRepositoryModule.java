/*
 * Dagger module that builds the data layer for the forgot-password, login and registration flows.
 * Each repository is made from the one API manager passed to the constructor, and each agent is
 * made from the repository of its own flow. The graph therefore resolves the repository first and
 * the agent second. Every call constructs a new object, and the module keeps only the API manager.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordRepository;
import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.login.data.LoginRepository;
import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.account.registration.data.RegistrationRepository;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import dagger.Provides;

@dagger.Module public class EvrezoAuthenticatorRepositoryModule {
  /**
   * Shared by all three repositories; a null here is not checked and reaches each repository
   * constructor.
   */
  private APIManagerInterface apiManager;

  public EvrezoAuthenticatorRepositoryModule(APIManagerInterface apiManager) {
    this.apiManager = apiManager;
  }

  @Provides ForgotPasswordRepository provideForgotPasswordRepository() {
    return new ForgotPasswordRepository(apiManager);
  }

  @Provides LoginRepository provideLoginRepository() {
    return new LoginRepository(apiManager);
  }

  @Provides RegistrationRepository provideRegistrationRepository() {
    return new RegistrationRepository(apiManager);
  }

  @Provides ForgotPasswordAgent
  provideForgotPasswordAgent(ForgotPasswordRepository forgotPasswordRepository) {
    return new ForgotPasswordAgent(forgotPasswordRepository);
  }

  @Provides LoginAgent provideLoginAgent(LoginRepository loginRepository) {
    return new LoginAgent(loginRepository);
  }

  @Provides RegistrationAgent provideRegistrationAgent(
      RegistrationRepository registrationRepository) {
    return new RegistrationAgent(registrationRepository);
  }
}
