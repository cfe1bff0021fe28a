/*
 * Dagger factory for EvrezoAccountManagerLoginInterface that mirrors the account-manager factory.
 * Its get() takes a wrapper from its provider, and the module's provideEvrezoLoginAccountManager
 * wraps it in an EvrezoAccountManager with the module's listener, API manager and account type.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerLoginInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delivers the login interface. It is built apart from EvrezoAccountManagerInterface, so login
 * code and account code see different EvrezoAccountManager instances.
 */
public final class EvrezoAccountManagerModule_ProvideEvrezoLoginAccountManagerFactory implements Factory<EvrezoAccountManagerLoginInterface> {
  private final EvrezoAccountManagerModule module;
  /**
   * Asked once per get(), so each login manager sits on whatever wrapper this provider returns for
   * that call.
   */
  private final Provider<EvrezoDefaultAccountManagagerInterface> defaultAccountManagerProvider;

  public EvrezoAccountManagerModule_ProvideEvrezoLoginAccountManagerFactory(EvrezoAccountManagerModule module, Provider<EvrezoDefaultAccountManagagerInterface> defaultAccountManagerProvider) {
    this.module = module;
    this.defaultAccountManagerProvider = defaultAccountManagerProvider;
  }

  @Override
  public EvrezoAccountManagerLoginInterface get() {
    return provideEvrezoLoginAccountManager(module, defaultAccountManagerProvider.get());
  }

  /**
   * Static path for when the wrapper is already at hand; it performs the same null check that
   * get() goes through.
   */
  public static EvrezoAccountManagerLoginInterface provideEvrezoLoginAccountManager(EvrezoAccountManagerModule instance, EvrezoDefaultAccountManagagerInterface jdami) {
    return Preconditions.checkNotNull(instance.provideEvrezoLoginAccountManager(jdami), "Cannot return null from a non-@Nullable @Provides method");
  }
}
