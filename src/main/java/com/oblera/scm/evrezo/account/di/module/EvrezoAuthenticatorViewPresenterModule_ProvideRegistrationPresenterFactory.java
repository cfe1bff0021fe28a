/*
 * Supplies a RegistrationPresenter to the Dagger graph in the same way as the login factory. Each
 * get() call takes a RegistrationAgent and an ErrorMessageFactory from their providers and passes
 * them to the module's provideRegistrationPresenter. The static helper rejects a null result with
 * a NullPointerException, so a module method that returns null fails here rather than later.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.account.registration.view.RegistrationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory implements Factory<RegistrationPresenter> {
  private final EvrezoAuthenticatorViewPresenterModule module;

  private final Provider<RegistrationAgent> agentProvider;

  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory(
      EvrezoAuthenticatorViewPresenterModule module,
      Provider<RegistrationAgent> agentProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    this.module = module;
    this.agentProvider = agentProvider;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Providers are asked afresh on each get(), so repeated calls build a new presenter unless the
    // module or providers cache.
    return provideRegistrationPresenter(module, agentProvider.get(), errorMessageFactoryProvider.get());
  }

  public static RegistrationPresenter provideRegistrationPresenter(
      EvrezoAuthenticatorViewPresenterModule instance, RegistrationAgent agent,
      ErrorMessageFactory errorMessageFactory) {
    return Preconditions.checkNotNull(instance.provideRegistrationPresenter(agent, errorMessageFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
