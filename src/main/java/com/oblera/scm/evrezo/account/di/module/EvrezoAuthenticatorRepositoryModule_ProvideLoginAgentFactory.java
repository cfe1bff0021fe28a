/*
 * Dagger factory for LoginAgent: on each get() it pulls a LoginRepository from its provider and
 * lets the module's provideLoginAgent wrap it, with no caching between calls.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.login.data.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory implements Factory<LoginAgent> {
  private final EvrezoAuthenticatorRepositoryModule module;
  /**
   * Queried on every get() before the module method runs, so a failure while building the
   * repository surfaces from get() itself.
   */
  private final Provider<LoginRepository> repositoryProvider;

  public EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory(EvrezoAuthenticatorRepositoryModule module, Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginAgent get() {
    return provideLoginAgent(module, repositoryProvider.get());
  }

  /**
   * The same null check as get(), for callers that already hold a repository.
   */
  public static LoginAgent provideLoginAgent(EvrezoAuthenticatorRepositoryModule instance, LoginRepository repository) {
    return Preconditions.checkNotNull(instance.provideLoginAgent(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
