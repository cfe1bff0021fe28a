/*
 * Creates AuthorizeInterceptor instances from four providers: the Android AccountManager, an
 * AccountTokenRefresher, a StringResolver and an ErrorLogger. create() only captures the
 * providers. Each get() resolves all four and constructs a new interceptor through newInstance.
 */
package com.oblera.scm.evrezo.network.common.interceptor;

import android.accounts.AccountManager;

import app.forms.ErrorLogger;

import dagger.internal.Provider;

import app.resources.StringResolver;

public final class AuthorizeInterceptor_Factory implements Provider {
  private final Provider accountManagerProvider;

  private final Provider accountTokenRefresherProvider;

  private final Provider resourcesProvider;

  /**
   * Supplies the ErrorLogger that is passed as the fourth constructor argument, under the name
   * jfgLogs.
   */
  private final Provider jfgLogsProvider;

  private AuthorizeInterceptor_Factory(Provider accountManagerProvider,
      Provider accountTokenRefresherProvider, Provider resourcesProvider,
      Provider jfgLogsProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountTokenRefresherProvider = accountTokenRefresherProvider;
    this.resourcesProvider = resourcesProvider;
    this.jfgLogsProvider = jfgLogsProvider;
  }

  public static AuthorizeInterceptor_Factory create(Provider accountManagerProvider,
      Provider accountTokenRefresherProvider, Provider resourcesProvider,
      Provider jfgLogsProvider) {
    return new AuthorizeInterceptor_Factory(accountManagerProvider, accountTokenRefresherProvider, resourcesProvider, jfgLogsProvider);
  }

  /**
   * Takes dependencies that are already built and calls the constructor directly, without any
   * provider lookups. AccountTokenRefresher is in this same package, which is why it has no
   * import.
   */
  public static AuthorizeInterceptor newInstance(AccountManager accountManager,
      AccountTokenRefresher accountTokenRefresher, StringResolver resources,
      ErrorLogger jfgLogs) {
    return new AuthorizeInterceptor(accountManager, accountTokenRefresher, resources, jfgLogs);
  }

  @Override
  public AuthorizeInterceptor get() {
    // The casts follow newInstance's order: AccountManager, AccountTokenRefresher, StringResolver,
    // ErrorLogger. Reordering providers in create() breaks at runtime, not at compile time.
    return newInstance((AccountManager) accountManagerProvider.get(), (AccountTokenRefresher) accountTokenRefresherProvider.get(), (StringResolver) resourcesProvider.get(), (ErrorLogger) jfgLogsProvider.get());
  }
}
