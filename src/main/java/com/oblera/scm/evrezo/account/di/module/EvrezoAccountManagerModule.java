/*
 * Dagger module that builds the account-management objects from four values given to its
 * constructor: a context, an API manager, a delete listener and an account type. The context
 * yields Android's AccountManager and an AccountCache. Those two feed an
 * EvrezoDefaultAccountManagager, and that wrapper feeds each EvrezoAccountManager together with
 * the stored listener, API manager and account type. The module keeps none of the objects it
 * builds.
 */
package com.oblera.scm.evrezo.account.di.module;

import android.accounts.AccountManager;
import android.content.Context;

import com.oblera.scm.evrezo.account.authenticator.cache.AccountCache;
import com.oblera.scm.evrezo.account.authenticator.cache.AccountCacheInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountDeleteListener;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManager;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerLoginInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagager;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;

import dagger.Provides;

@dagger.Module
public class EvrezoAccountManagerModule {
  private Context context;
  private APIManagerInterface apiManager;
  private EvrezoAccountDeleteListener deleteListener;
  /**
   * Handed unchanged to every EvrezoAccountManager built here; the module does not check it.
   */
  private String accountType;

  public EvrezoAccountManagerModule(Context context, APIManagerInterface apiManager,
      EvrezoAccountDeleteListener deleteListener, String accountType) {
    this.context = context;
    this.apiManager = apiManager;
    this.deleteListener = deleteListener;
    this.accountType = accountType;
  }

  /**
   * Publishes the stored context so provideAccountCache and provideAccountManager can receive it
   * as a parameter.
   */
  @Provides Context provideContext() {
    return context;
  }

  /**
   * Built the same way as provideEvrezoAccountManager, but as a separate instance. The login
   * interface and the account manager interface never share one object.
   */
  @Provides EvrezoAccountManagerLoginInterface provideEvrezoLoginAccountManager(
      EvrezoDefaultAccountManagagerInterface jdami) {
    return new EvrezoAccountManager(jdami, deleteListener, apiManager, accountType);
  }

  @Provides EvrezoAccountManagerInterface provideEvrezoAccountManager(
      EvrezoDefaultAccountManagagerInterface jdami) {
    return new EvrezoAccountManager(jdami, deleteListener, apiManager, accountType);
  }

  @Provides EvrezoDefaultAccountManagagerInterface provideDefaultAccountManager(
      AccountManager accountManager, AccountCacheInterface accountCache) {
    // The AccountManager and cache arrive through the graph from provideAccountManager and
    // provideAccountCache.
    return new EvrezoDefaultAccountManagager(accountManager, accountCache);
  }

  @Provides AccountCacheInterface provideAccountCache(Context context) {
    return new AccountCache(context);
  }

  @Provides AccountManager provideAccountManager(Context context) {
    return AccountManager.get(context);
  }
}
