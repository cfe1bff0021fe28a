/*
 * Dagger factory whose only input is the module; get() delegates to provideRegistrationRepository,
 * which builds the repository on the module's API manager.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.registration.data.RegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory implements Factory<RegistrationRepository> {
  private final EvrezoAuthenticatorRepositoryModule module;

  public EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory(EvrezoAuthenticatorRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RegistrationRepository get() {
    return provideRegistrationRepository(module);
  }

  /**
   * Stops a null module result with a NullPointerException carrying the quoted message, so a
   * caller never receives null.
   */
  public static RegistrationRepository provideRegistrationRepository(EvrezoAuthenticatorRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideRegistrationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
