/*
 * Builds a NetworkOffersMapper for Dagger from a single stored provider of NetworkOfferInfoMapper,
 * creating a new mapper on each get().
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkOffersMapper_Factory implements Factory {
  private final Factory networkOfferInfoMapperProvider;

  private NetworkOffersMapper_Factory(Factory networkOfferInfoMapperProvider) {
    this.networkOfferInfoMapperProvider = networkOfferInfoMapperProvider;
  }

  public static NetworkOffersMapper_Factory create(
      Factory networkOfferInfoMapperProvider) {
    return new NetworkOffersMapper_Factory(networkOfferInfoMapperProvider);
  }

  public static NetworkOffersMapper newInstance(NetworkOfferInfoMapper networkOfferInfoMapper) {
    return new NetworkOffersMapper(networkOfferInfoMapper);
  }

  @Override
  public NetworkOffersMapper get() {
    // The provider is asked on every call, so whether offers mappers share one info mapper depends
    // on that provider.
    return newInstance((NetworkOfferInfoMapper) networkOfferInfoMapperProvider.get());
  }
}
