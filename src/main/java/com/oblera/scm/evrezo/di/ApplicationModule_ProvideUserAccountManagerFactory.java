/*
 * Supplies UserAccountManager by calling ApplicationModule.provideUserAccountManager, which needs
 * no dependencies and returns M.getAccountManager(). A null result throws a NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.backend.manager.UserAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserAccountManagerFactory implements Factory<UserAccountManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserAccountManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserAccountManager get() {
    // Each call goes back to M.getAccountManager(); this class keeps no reference between calls.
    return provideUserAccountManager(module);
  }

  public static UserAccountManager provideUserAccountManager(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideUserAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
