/*
 * Builds NetworkBasketToBasketMapper for Dagger from a single provider of
 * NetworkBasketItemToBasketItemMapper. When that provider is
 * NetworkBasketItemToBasketItemMapper_Factory, each get() here also triggers building the ad,
 * feature-parameters and feature-price mappers.
 */
package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

public final class NetworkBasketToBasketMapper_Factory implements Factory {
  /**
   * Must yield a NetworkBasketItemToBasketItemMapper, as the cast in get() requires.
   */
  private final Factory payFeatureMapperProvider;

  private NetworkBasketToBasketMapper_Factory(Factory payFeatureMapperProvider) {
    this.payFeatureMapperProvider = payFeatureMapperProvider;
  }

  @Override
  public NetworkBasketToBasketMapper get() {
    return newInstance((NetworkBasketItemToBasketItemMapper) payFeatureMapperProvider.get());
  }

  public static NetworkBasketToBasketMapper_Factory create(
      Factory payFeatureMapperProvider) {
    return new NetworkBasketToBasketMapper_Factory(payFeatureMapperProvider);
  }

  public static NetworkBasketToBasketMapper newInstance(NetworkBasketItemToBasketItemMapper payFeatureMapper) {
    return new NetworkBasketToBasketMapper(payFeatureMapper);
  }
}
