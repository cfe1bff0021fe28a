/*
 * Builds a NetworkOfferItemMapper for Dagger from an offer-info mapper and an image URL provider
 * held as two providers. get() asks both providers on each call and passes their results to
 * newInstance(), which calls the constructor.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

import image.ImageUrlProvider;

public final class NetworkOfferItemMapper_Factory implements Factory {
  private final Factory networkOfferInfoMapperProvider;

  /**
   * Its result is cast to ImageUrlProvider in get(), so it must yield that type or the cast throws
   * ClassCastException.
   */
  private final Factory imageUrlBuilderProvider;

  private NetworkOfferItemMapper_Factory(Factory networkOfferInfoMapperProvider,
      Factory imageUrlBuilderProvider) {
    this.networkOfferInfoMapperProvider = networkOfferInfoMapperProvider;
    this.imageUrlBuilderProvider = imageUrlBuilderProvider;
  }

  public static NetworkOfferItemMapper_Factory create(
      Factory networkOfferInfoMapperProvider, Factory imageUrlBuilderProvider) {
    return new NetworkOfferItemMapper_Factory(networkOfferInfoMapperProvider,
        imageUrlBuilderProvider);
  }

  /**
   * Accepts already resolved dependencies, so callers that hold both objects can build the mapper
   * without providers, and get() goes through here too.
   */
  public static NetworkOfferItemMapper newInstance(NetworkOfferInfoMapper networkOfferInfoMapper,
      ImageUrlProvider imageUrlProvider) {
    return new NetworkOfferItemMapper(networkOfferInfoMapper, imageUrlProvider);
  }

  @Override
  public NetworkOfferItemMapper get() {
    return newInstance(
        (NetworkOfferInfoMapper) networkOfferInfoMapperProvider.get(),
        (ImageUrlProvider) imageUrlBuilderProvider.get());
  }
}
