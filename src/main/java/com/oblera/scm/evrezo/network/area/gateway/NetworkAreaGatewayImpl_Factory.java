/*
 * Builds NetworkAreaGatewayImpl instances for Dagger from three providers: an ApiV2, a
 * NetworkAreaToAreaMapper and a PreferencesManager. create() stores the providers, and each get()
 * pulls one value from each provider and hands them to newInstance(), which calls the gateway
 * constructor directly.
 */
package com.oblera.scm.evrezo.network.area.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkAreaToAreaMapper;

import dagger.internal.Factory;

import app.dispatch5.PreferencesManager;

public final class NetworkAreaGatewayImpl_Factory implements Factory {
  private final Factory apiProvider;

  private final Factory mapperProvider;

  private final Factory preferencesManagerProvider;

  private NetworkAreaGatewayImpl_Factory(Factory apiProvider,
      Factory mapperProvider,
      Factory preferencesManagerProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public NetworkAreaGatewayImpl get() {
    // Every provider is asked again on each call, so a new gateway is built each time, and a
    // provider that yields the wrong type fails here with a ClassCastException.
    return newInstance((ApiV2) apiProvider.get(), (NetworkAreaToAreaMapper) mapperProvider.get(),
        (PreferencesManager) preferencesManagerProvider.get());
  }

  public static NetworkAreaGatewayImpl_Factory create(Factory apiProvider,
      Factory mapperProvider,
      Factory preferencesManagerProvider) {
    return new NetworkAreaGatewayImpl_Factory(apiProvider, mapperProvider, preferencesManagerProvider);
  }

  public static NetworkAreaGatewayImpl newInstance(ApiV2 api, NetworkAreaToAreaMapper mapper,
      PreferencesManager preferencesManager) {
    return new NetworkAreaGatewayImpl(api, mapper, preferencesManager);
  }
}
