/*
 * Builds NetworkUserAdToUserAdMapper objects for dagger by combining an ad mapper and a feature
 * mapper taken from the two providers given to create(). Each get() asks both providers again and
 * passes the results to newInstance(). Nothing is cached, so every call yields a new user ad
 * mapper.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkUserAdToUserAdMapper_Factory implements Factory {
  private final Factory adMapperProvider;

  private final Factory featureMapperProvider;

  private NetworkUserAdToUserAdMapper_Factory(Factory adMapperProvider,
      Factory featureMapperProvider) {
    this.adMapperProvider = adMapperProvider;
    this.featureMapperProvider = featureMapperProvider;
  }

  @Override
  public NetworkUserAdToUserAdMapper get() {
    // The ad mapper provider is queried before the feature mapper provider. If either returns the
    // wrong type, the cast throws ClassCastException before any mapper is constructed.
    return newInstance((NetworkAdToAdMapper) adMapperProvider.get(), (NetworkAdFeatureToAdFeatureMapper) featureMapperProvider.get());
  }

  public static NetworkUserAdToUserAdMapper_Factory create(
      Factory adMapperProvider, Factory featureMapperProvider) {
    return new NetworkUserAdToUserAdMapper_Factory(adMapperProvider, featureMapperProvider);
  }

  public static NetworkUserAdToUserAdMapper newInstance(NetworkAdToAdMapper adMapper,
      NetworkAdFeatureToAdFeatureMapper featureMapper) {
    return new NetworkUserAdToUserAdMapper(adMapper, featureMapper);
  }
}
