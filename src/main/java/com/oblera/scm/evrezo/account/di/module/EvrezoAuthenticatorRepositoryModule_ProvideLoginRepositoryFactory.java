/*
 * Dagger factory that needs nothing but the module: each get() calls provideLoginRepository, which
 * builds a LoginRepository on the module's API manager.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.login.data.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final EvrezoAuthenticatorRepositoryModule module;

  public EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory(EvrezoAuthenticatorRepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepository(module);
  }

  /**
   * A null from the module causes a NullPointerException with the quoted message, so a caller
   * never receives null.
   */
  public static LoginRepository provideLoginRepository(EvrezoAuthenticatorRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
