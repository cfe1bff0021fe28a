/*
 * Dagger factory for Android's AccountManager: each get() fetches a context from the provider and
 * hands it to the module's provideAccountManager, which calls AccountManager.get.
 */
package com.oblera.scm.evrezo.account.di.module;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAccountManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final EvrezoAccountManagerModule module;
  private final Provider<Context> contextProvider;

  public EvrezoAccountManagerModule_ProvideAccountManagerFactory(EvrezoAccountManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  /**
   * A null from the module stops here with a NullPointerException, instead of flowing on into the
   * default account manager wrapper.
   */
  public static AccountManager provideAccountManager(EvrezoAccountManagerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAccountManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
