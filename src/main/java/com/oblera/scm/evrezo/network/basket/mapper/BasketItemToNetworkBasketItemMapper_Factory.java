/*
 * Builds BasketItemToNetworkBasketItemMapper for Dagger. Its single dependency is a
 * FeatureParametersToNetworkFeatureParametersMapper, so create() makes a new factory around that
 * provider instead of returning a shared holder instance.
 */
package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

public final class BasketItemToNetworkBasketItemMapper_Factory implements Factory {
  private final Factory featuresMapperProvider;

  private BasketItemToNetworkBasketItemMapper_Factory(
      Factory featuresMapperProvider) {
    this.featuresMapperProvider = featuresMapperProvider;
  }

  @Override
  public BasketItemToNetworkBasketItemMapper get() {
    // A feature-parameters mapper is requested from the provider on every get(), and a provider of
    // the wrong type raises a ClassCastException here.
    return newInstance((FeatureParametersToNetworkFeatureParametersMapper) featuresMapperProvider.get());
  }

  public static BasketItemToNetworkBasketItemMapper_Factory create(
      Factory featuresMapperProvider) {
    return new BasketItemToNetworkBasketItemMapper_Factory(featuresMapperProvider);
  }

  public static BasketItemToNetworkBasketItemMapper newInstance(
      FeatureParametersToNetworkFeatureParametersMapper featuresMapper) {
    return new BasketItemToNetworkBasketItemMapper(featuresMapper);
  }
}
