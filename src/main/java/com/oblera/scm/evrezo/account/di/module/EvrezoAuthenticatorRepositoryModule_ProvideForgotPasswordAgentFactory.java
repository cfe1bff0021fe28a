/*
 * Dagger factory for ForgotPasswordAgent: each get() asks its provider for a
 * ForgotPasswordRepository and passes it to the module's provideForgotPasswordAgent. Every agent
 * is therefore new, and its repository is whatever that provider returns.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory implements Factory<ForgotPasswordAgent> {
  private final EvrezoAuthenticatorRepositoryModule module;
  private final Provider<ForgotPasswordRepository> repositoryProvider;

  public EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory(EvrezoAuthenticatorRepositoryModule module, Provider<ForgotPasswordRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordAgent get() {
    return provideForgotPasswordAgent(module, repositoryProvider.get());
  }

  /**
   * Applies Dagger's non-null rule to the module's result, throwing a NullPointerException with
   * the quoted message; the repository argument is passed through unchecked.
   */
  public static ForgotPasswordAgent provideForgotPasswordAgent(EvrezoAuthenticatorRepositoryModule instance, ForgotPasswordRepository repository) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordAgent(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
