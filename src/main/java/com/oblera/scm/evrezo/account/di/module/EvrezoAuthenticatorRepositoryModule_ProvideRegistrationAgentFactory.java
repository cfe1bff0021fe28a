/*
 * Dagger factory for RegistrationAgent: each get() obtains a RegistrationRepository from its
 * provider and passes it to the module's provideRegistrationAgent, returning a new agent per call.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.account.registration.data.RegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory implements Factory<RegistrationAgent> {
  private final EvrezoAuthenticatorRepositoryModule module;
  private final Provider<RegistrationRepository> repositoryProvider;

  public EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory(EvrezoAuthenticatorRepositoryModule module, Provider<RegistrationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationAgent get() {
    return provideRegistrationAgent(module, repositoryProvider.get());
  }

  /**
   * Lets generated code build the agent from a repository it has already resolved; a null from the
   * module throws a NullPointerException with the quoted message.
   */
  public static RegistrationAgent provideRegistrationAgent(EvrezoAuthenticatorRepositoryModule instance, RegistrationRepository repository) {
    return Preconditions.checkNotNull(instance.provideRegistrationAgent(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
