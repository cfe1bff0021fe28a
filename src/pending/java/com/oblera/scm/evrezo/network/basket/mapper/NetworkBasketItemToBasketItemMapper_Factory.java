package com.oblera.scm.evrezo.network.basket.mapper;

import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper;

import dependency.DependencyProvider;

/**
 * Each get() queries adMapperProvider, featureParametersMapperProvider and
 * featurePriceMapperProvider once, in that order, and wraps the results in a new mapper.
 */
public final class NetworkBasketItemToBasketItemMapper_Factory implements DependencyProvider {
  private final DependencyProvider adMapperProvider;

  private final DependencyProvider featureParametersMapperProvider;

  private final DependencyProvider featurePriceMapperProvider;

  private NetworkBasketItemToBasketItemMapper_Factory(DependencyProvider adMapperProvider,
      DependencyProvider featureParametersMapperProvider,
      DependencyProvider featurePriceMapperProvider) {
    this.adMapperProvider = adMapperProvider;
    this.featureParametersMapperProvider = featureParametersMapperProvider;
    this.featurePriceMapperProvider = featurePriceMapperProvider;
  }

  @Override
  public NetworkBasketItemToBasketItemMapper get() {
    // The three casts follow the constructor's parameter order. Passing providers to create() in a
    // different order compiles and then fails here with a ClassCastException.
    return newInstance((NetworkAdToAdMapper) adMapperProvider.get(), (NetworkFeatureParametersToFeatureParametersMapper) featureParametersMapperProvider.get(), (NetworkFeaturePriceToFeaturePriceToMapper) featurePriceMapperProvider.get());
  }

  public static NetworkBasketItemToBasketItemMapper_Factory create(DependencyProvider adMapperProvider,
      DependencyProvider featureParametersMapperProvider,
      DependencyProvider featurePriceMapperProvider) {
    return new NetworkBasketItemToBasketItemMapper_Factory(adMapperProvider, featureParametersMapperProvider, featurePriceMapperProvider);
  }

  public static NetworkBasketItemToBasketItemMapper newInstance(NetworkAdToAdMapper adMapper,
      NetworkFeatureParametersToFeatureParametersMapper featureParametersMapper,
      NetworkFeaturePriceToFeaturePriceToMapper featurePriceMapper) {
    return new NetworkBasketItemToBasketItemMapper(adMapper, featureParametersMapper, featurePriceMapper);
  }
}
