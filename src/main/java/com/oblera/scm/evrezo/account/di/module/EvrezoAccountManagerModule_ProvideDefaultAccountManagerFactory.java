/*
 * Dagger factory for the default account manager wrapper, which needs two upstream values. Each
 * get() first pulls an AccountManager and then an AccountCacheInterface from their providers, in
 * argument order. It passes both to the module's provideDefaultAccountManager, so every call
 * builds a new wrapper over whatever those providers return.
 */
package com.oblera.scm.evrezo.account.di.module;

import android.accounts.AccountManager;

import com.oblera.scm.evrezo.account.authenticator.cache.AccountCacheInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAccountManagerModule_ProvideDefaultAccountManagerFactory implements Factory<EvrezoDefaultAccountManagagerInterface> {
  private final EvrezoAccountManagerModule module;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AccountCacheInterface> accountCacheProvider;

  public EvrezoAccountManagerModule_ProvideDefaultAccountManagerFactory(EvrezoAccountManagerModule module, Provider<AccountManager> accountManagerProvider, Provider<AccountCacheInterface> accountCacheProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public EvrezoDefaultAccountManagagerInterface get() {
    return provideDefaultAccountManager(module, accountManagerProvider.get(), accountCacheProvider.get());
  }

  /**
   * Rejects a null wrapper with a NullPointerException carrying the quoted message; nulls in the
   * two arguments are not checked here.
   */
  public static EvrezoDefaultAccountManagagerInterface provideDefaultAccountManager(EvrezoAccountManagerModule instance, AccountManager accountManager, AccountCacheInterface accountCache) {
    return Preconditions.checkNotNull(instance.provideDefaultAccountManager(accountManager, accountCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
