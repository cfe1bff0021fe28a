/*
 * Builds NetworkAdFeatureToAdFeatureMapper objects for dagger from a price mapper provider that is
 * passed to create(). Each get() asks that provider again and passes the result to newInstance(),
 * so whether mappers share one price mapper depends on the provider.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper;

import dagger.internal.Factory;

public final class NetworkAdFeatureToAdFeatureMapper_Factory implements Factory {
  private final Factory priceMapperProvider;

  private NetworkAdFeatureToAdFeatureMapper_Factory(Factory priceMapperProvider) {
    this.priceMapperProvider = priceMapperProvider;
  }

  @Override
  public NetworkAdFeatureToAdFeatureMapper get() {
    // If the provider returns anything other than a NetworkPriceToPriceMapper, this cast throws
    // ClassCastException.
    return newInstance((NetworkPriceToPriceMapper) priceMapperProvider.get());
  }

  public static NetworkAdFeatureToAdFeatureMapper_Factory create(
      Factory priceMapperProvider) {
    return new NetworkAdFeatureToAdFeatureMapper_Factory(priceMapperProvider);
  }

  public static NetworkAdFeatureToAdFeatureMapper newInstance(NetworkPriceToPriceMapper priceMapper) {
    return new NetworkAdFeatureToAdFeatureMapper(priceMapper);
  }
}
