/*
 * Builds NetworkBasketItemToBasketItemMapper for Dagger from three providers: a
 * NetworkAdToAdMapper from the ad package, a NetworkFeatureParametersToFeatureParametersMapper and
 * a NetworkFeaturePriceToFeaturePriceToMapper. Its product is what
 * NetworkBasketToBasketMapper_Factory casts its own provider's value to, so it sits one step below
 * the basket mapper. get() queries each provider once per call and passes the results to
 * newInstance().
 */
package com.oblera.scm.evrezo.network.basket.mapper;

import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper;

import dagger.internal.Factory;

public final class NetworkBasketItemToBasketItemMapper_Factory implements Factory {
  private final Factory adMapperProvider;

  private final Factory featureParametersMapperProvider;

  private final Factory featurePriceMapperProvider;

  private NetworkBasketItemToBasketItemMapper_Factory(Factory adMapperProvider,
      Factory featureParametersMapperProvider,
      Factory featurePriceMapperProvider) {
    this.adMapperProvider = adMapperProvider;
    this.featureParametersMapperProvider = featureParametersMapperProvider;
    this.featurePriceMapperProvider = featurePriceMapperProvider;
  }

  @Override
  public NetworkBasketItemToBasketItemMapper get() {
    // The casts follow constructor order (ad, feature parameters, feature price), so a provider
    // bound to the wrong slot throws a ClassCastException.
    return newInstance((NetworkAdToAdMapper) adMapperProvider.get(), (NetworkFeatureParametersToFeatureParametersMapper) featureParametersMapperProvider.get(), (NetworkFeaturePriceToFeaturePriceToMapper) featurePriceMapperProvider.get());
  }

  public static NetworkBasketItemToBasketItemMapper_Factory create(Factory adMapperProvider,
      Factory featureParametersMapperProvider,
      Factory featurePriceMapperProvider) {
    return new NetworkBasketItemToBasketItemMapper_Factory(adMapperProvider, featureParametersMapperProvider, featurePriceMapperProvider);
  }

  public static NetworkBasketItemToBasketItemMapper newInstance(NetworkAdToAdMapper adMapper,
      NetworkFeatureParametersToFeatureParametersMapper featureParametersMapper,
      NetworkFeaturePriceToFeaturePriceToMapper featurePriceMapper) {
    return new NetworkBasketItemToBasketItemMapper(adMapper, featureParametersMapper, featurePriceMapper);
  }
}
