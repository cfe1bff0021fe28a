/*
 * Dagger factory for NetworkFavouriteAdsGatewayImpl: create stores providers for ApiV2,
 * ApiMessaging and the ad mapper, and each get pulls one object from each, casts it and passes the
 * three to newInstance, which calls the gateway constructor.
 */
package com.oblera.scm.evrezo.network.ad.gateway;

import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper;
import com.oblera.scm.evrezo.network.api.ApiMessaging;
import com.oblera.scm.evrezo.network.api.ApiV2;

import dagger.internal.Provider;

public final class NetworkFavouriteAdsGatewayImpl_Factory implements Provider {
  private final Provider apiV2Provider;

  private final Provider apiMessagingProvider;

  private final Provider adMapperProvider;

  private NetworkFavouriteAdsGatewayImpl_Factory(Provider apiV2Provider,
      Provider apiMessagingProvider, Provider adMapperProvider) {
    this.apiV2Provider = apiV2Provider;
    this.apiMessagingProvider = apiMessagingProvider;
    this.adMapperProvider = adMapperProvider;
  }

  @Override
  public NetworkFavouriteAdsGatewayImpl get() {
    // Providers are called in field order; since all are raw, a provider passed in the wrong
    // create slot shows up as a ClassCastException here.
    return newInstance((ApiV2) apiV2Provider.get(), (ApiMessaging) apiMessagingProvider.get(), (NetworkAdToAdMapper) adMapperProvider.get());
  }

  public static NetworkFavouriteAdsGatewayImpl_Factory create(Provider apiV2Provider,
      Provider apiMessagingProvider, Provider adMapperProvider) {
    return new NetworkFavouriteAdsGatewayImpl_Factory(apiV2Provider, apiMessagingProvider, adMapperProvider);
  }

  public static NetworkFavouriteAdsGatewayImpl newInstance(ApiV2 apiV2,
      ApiMessaging apiMessaging, NetworkAdToAdMapper adMapper) {
    return new NetworkFavouriteAdsGatewayImpl(apiV2, apiMessaging, adMapper);
  }
}
