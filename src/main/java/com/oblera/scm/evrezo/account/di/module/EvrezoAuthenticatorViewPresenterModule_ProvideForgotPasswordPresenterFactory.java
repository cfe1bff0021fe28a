/*
 * Dagger factory for ForgotPasswordPresenter: each get() pulls an agent and then an
 * ErrorMessageFactory from their providers, in that order. It passes both to the module's
 * provideForgotPasswordPresenter, which adds the module's stored ForgotPasswordView. Every call
 * yields a new presenter.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  private final EvrezoAuthenticatorViewPresenterModule module;
  private final Provider<ForgotPasswordAgent> agentProvider;
  /**
   * Works alongside agentProvider; both are asked once per get(), and the factory keeps neither
   * value.
   */
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory(EvrezoAuthenticatorViewPresenterModule module, Provider<ForgotPasswordAgent> agentProvider, Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    this.module = module;
    this.agentProvider = agentProvider;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return provideForgotPasswordPresenter(module, agentProvider.get(), errorMessageFactoryProvider.get());
  }

  /**
   * Checks only the module's return value, throwing a NullPointerException with the quoted message
   * if it is null; the view that the module adds is not checked.
   */
  public static ForgotPasswordPresenter provideForgotPasswordPresenter(EvrezoAuthenticatorViewPresenterModule instance, ForgotPasswordAgent forgotPasswordAgent, ErrorMessageFactory errorMessageFactory) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordPresenter(forgotPasswordAgent, errorMessageFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
