/*
 * Builds AccountTokenRefresher from two providers: an ItemStateHolder, stored as
 * userSessionChangeObserver, and an access-token gateway. create() keeps the providers unresolved.
 * Each get() resolves both, casts them and passes them to newInstance to make a new refresher.
 */
package com.oblera.scm.evrezo.network.common.interceptor;

import app.account.address.ItemStateHolder;

import dagger.internal.Provider;

import facebook.FacebookAccessTokenGateway;

public final class AccountTokenRefresher_Factory implements Provider {
  private final Provider userSessionChangeObserverProvider;

  private final Provider facebookAccessTokenGatewayProvider;

  private AccountTokenRefresher_Factory(Provider userSessionChangeObserverProvider,
      Provider facebookAccessTokenGatewayProvider) {
    this.userSessionChangeObserverProvider = userSessionChangeObserverProvider;
    this.facebookAccessTokenGatewayProvider = facebookAccessTokenGatewayProvider;
  }

  public static AccountTokenRefresher_Factory create(Provider userSessionChangeObserverProvider,
      Provider facebookAccessTokenGatewayProvider) {
    return new AccountTokenRefresher_Factory(userSessionChangeObserverProvider, facebookAccessTokenGatewayProvider);
  }

  public static AccountTokenRefresher newInstance(
      ItemStateHolder userSessionChangeObserver,
      FacebookAccessTokenGateway facebookAccessTokenGateway) {
    return new AccountTokenRefresher(userSessionChangeObserver, facebookAccessTokenGateway);
  }

  @Override
  public AccountTokenRefresher get() {
    // The first provider must yield an ItemStateHolder and the second the token gateway. If the
    // providers are swapped, the code still compiles but throws a ClassCastException here.
    return newInstance((ItemStateHolder) userSessionChangeObserverProvider.get(), (FacebookAccessTokenGateway) facebookAccessTokenGatewayProvider.get());
  }
}
