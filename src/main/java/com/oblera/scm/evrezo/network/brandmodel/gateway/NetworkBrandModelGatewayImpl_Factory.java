/*
 * Supplies NetworkBrandModelGatewayImpl instances to Dagger. create() stores the two providers.
 * Each get() asks them for an ApiV2 and a mapper, casts both results and passes them to
 * newInstance, so every call builds a new gateway.
 */
package com.oblera.scm.evrezo.network.brandmodel.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.brandmodel.model.mapper.NetworkBrandModelToBrandModelMapper;

import dagger.internal.Provider;

public final class NetworkBrandModelGatewayImpl_Factory implements Provider {
  private final Provider apiV2Provider;

  private final Provider mapperProvider;

  private NetworkBrandModelGatewayImpl_Factory(Provider apiV2Provider,
      Provider mapperProvider) {
    this.apiV2Provider = apiV2Provider;
    this.mapperProvider = mapperProvider;
  }

  public static NetworkBrandModelGatewayImpl_Factory create(Provider apiV2Provider,
      Provider mapperProvider) {
    return new NetworkBrandModelGatewayImpl_Factory(apiV2Provider, mapperProvider);
  }

  public static NetworkBrandModelGatewayImpl newInstance(ApiV2 apiV2,
      NetworkBrandModelToBrandModelMapper mapper) {
    return new NetworkBrandModelGatewayImpl(apiV2, mapper);
  }

  @Override
  public NetworkBrandModelGatewayImpl get() {
    // The providers are raw types, so these casts are unchecked at compile time. A provider that
    // yields the wrong type fails here with a ClassCastException.
    return newInstance((ApiV2) apiV2Provider.get(),
        (NetworkBrandModelToBrandModelMapper) mapperProvider.get());
  }
}
