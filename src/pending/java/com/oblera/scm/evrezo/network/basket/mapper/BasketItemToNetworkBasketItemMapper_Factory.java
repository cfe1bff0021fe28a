package com.oblera.scm.evrezo.network.basket.mapper;

import dependency.DependencyProvider;

/**
 * Every get() builds a new mapper around whatever featuresMapperProvider returns at that moment.
 */
public final class BasketItemToNetworkBasketItemMapper_Factory implements DependencyProvider {
  private final DependencyProvider featuresMapperProvider;

  private BasketItemToNetworkBasketItemMapper_Factory(
      DependencyProvider featuresMapperProvider) {
    this.featuresMapperProvider = featuresMapperProvider;
  }

  @Override
  public BasketItemToNetworkBasketItemMapper get() {
    // create() accepts any provider, so a provider that does not yield a
    // FeatureParametersToNetworkFeatureParametersMapper fails only at this cast.
    return newInstance((FeatureParametersToNetworkFeatureParametersMapper) featuresMapperProvider.get());
  }

  public static BasketItemToNetworkBasketItemMapper_Factory create(
      DependencyProvider featuresMapperProvider) {
    return new BasketItemToNetworkBasketItemMapper_Factory(featuresMapperProvider);
  }

  public static BasketItemToNetworkBasketItemMapper newInstance(
      FeatureParametersToNetworkFeatureParametersMapper featuresMapper) {
    return new BasketItemToNetworkBasketItemMapper(featuresMapper);
  }
}
