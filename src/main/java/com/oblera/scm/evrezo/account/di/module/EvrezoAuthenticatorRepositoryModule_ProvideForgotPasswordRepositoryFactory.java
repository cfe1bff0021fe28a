/*
 * Dagger factory with no provider inputs: the repository depends only on the API manager held by
 * the module, so get() just calls the module's provideForgotPasswordRepository.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory implements Factory<ForgotPasswordRepository> {
  private final EvrezoAuthenticatorRepositoryModule module;

  public EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory(EvrezoAuthenticatorRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordRepository get() {
    return provideForgotPasswordRepository(module);
  }

  /**
   * Throws a NullPointerException with the quoted message if the module returns null; otherwise it
   * returns the module's object as is.
   */
  public static ForgotPasswordRepository provideForgotPasswordRepository(EvrezoAuthenticatorRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideForgotPasswordRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
