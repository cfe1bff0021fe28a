/*
 * Dagger factory that hands out EvrezoAccountManagerInterface. Its get() asks its provider for a
 * default account manager wrapper and passes it to the module's provideEvrezoAccountManager, which
 * adds the module's stored delete listener, API manager and account type.
 */
package com.oblera.scm.evrezo.account.di.module;

import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a default account manager and a new EvrezoAccountManager from it, so two
 * injections of this interface hold separate objects.
 */
public final class EvrezoAccountManagerModule_ProvideEvrezoAccountManagerFactory implements Factory<EvrezoAccountManagerInterface> {
  private final EvrezoAccountManagerModule module;
  /**
   * The only input that changes per call; everything else the built manager needs comes from
   * fields of the module.
   */
  private final Provider<EvrezoDefaultAccountManagagerInterface> defaultAccountManagerProvider;

  public EvrezoAccountManagerModule_ProvideEvrezoAccountManagerFactory(EvrezoAccountManagerModule module, Provider<EvrezoDefaultAccountManagagerInterface> defaultAccountManagerProvider) {
    this.module = module;
    this.defaultAccountManagerProvider = defaultAccountManagerProvider;
  }

  @Override
  public EvrezoAccountManagerInterface get() {
    return provideEvrezoAccountManager(module, defaultAccountManagerProvider.get());
  }

  /**
   * Dagger's Preconditions.checkNotNull throws a NullPointerException with the quoted message if
   * the module returns null.
   */
  public static EvrezoAccountManagerInterface provideEvrezoAccountManager(EvrezoAccountManagerModule instance, EvrezoDefaultAccountManagagerInterface jdami) {
    return Preconditions.checkNotNull(instance.provideEvrezoAccountManager(jdami), "Cannot return null from a non-@Nullable @Provides method");
  }
}
