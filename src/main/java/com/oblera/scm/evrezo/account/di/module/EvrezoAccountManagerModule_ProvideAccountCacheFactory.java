/*
 * Dagger factory that turns a context from its provider into an AccountCacheInterface by calling
 * the module's provideAccountCache on every get(), with nothing cached between calls.
 */
package com.oblera.scm.evrezo.account.di.module;

import android.content.Context;

import com.oblera.scm.evrezo.account.authenticator.cache.AccountCacheInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvrezoAccountManagerModule_ProvideAccountCacheFactory implements Factory<AccountCacheInterface> {
  private final EvrezoAccountManagerModule module;
  private final Provider<Context> contextProvider;

  public EvrezoAccountManagerModule_ProvideAccountCacheFactory(EvrezoAccountManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountCacheInterface get() {
    return provideAccountCache(module, contextProvider.get());
  }

  /**
   * Static, so code holding a module and a context can build the cache without a factory. A null
   * result from the module throws a NullPointerException carrying the quoted message.
   */
  public static AccountCacheInterface provideAccountCache(EvrezoAccountManagerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAccountCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
