/*
 * Supplies a LoginPresenter to the Dagger graph. Each get() call pulls a LoginAgent and an
 * ErrorMessageFactory from their providers and hands them to the module's provideLoginPresenter.
 * The static helper applies the same null check without needing a factory instance. A null result
 * from the module fails with a NullPointerException carrying the given message.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.login.view.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final EvrezoAuthenticatorViewPresenterModule module;

  private final Provider<LoginAgent> loginAgentProvider;

  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory(
      EvrezoAuthenticatorViewPresenterModule module,
      Provider<LoginAgent> loginAgentProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    this.module = module;
    this.loginAgentProvider = loginAgentProvider;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // those providers are scoped.
    return provideLoginPresenter(module, loginAgentProvider.get(), errorMessageFactoryProvider.get());
  }

  public static LoginPresenter provideLoginPresenter(EvrezoAuthenticatorViewPresenterModule instance,
      LoginAgent loginAgent, ErrorMessageFactory errorMessageFactory) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(loginAgent, errorMessageFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
