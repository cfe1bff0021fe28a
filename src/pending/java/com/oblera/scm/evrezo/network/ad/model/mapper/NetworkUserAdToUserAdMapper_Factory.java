package com.oblera.scm.evrezo.network.ad.model.mapper;

import provider.ErrorResponseConverter;

/**
 * Combines the ad mapper with the feature mapper, and each get() asks both providers again.
 */
public final class NetworkUserAdToUserAdMapper_Factory implements ErrorResponseConverter {
  private final ErrorResponseConverter adMapperProvider;

  private final ErrorResponseConverter featureMapperProvider;

  private NetworkUserAdToUserAdMapper_Factory(ErrorResponseConverter adMapperProvider,
      ErrorResponseConverter featureMapperProvider) {
    this.adMapperProvider = adMapperProvider;
    this.featureMapperProvider = featureMapperProvider;
  }

  @Override
  public NetworkUserAdToUserAdMapper get() {
    // Swapping the two providers in create() still compiles, but then this cast fails with
    // ClassCastException.
    return newInstance((NetworkAdToAdMapper) adMapperProvider.get(), (NetworkAdFeatureToAdFeatureMapper) featureMapperProvider.get());
  }

  public static NetworkUserAdToUserAdMapper_Factory create(
      ErrorResponseConverter adMapperProvider, ErrorResponseConverter featureMapperProvider) {
    return new NetworkUserAdToUserAdMapper_Factory(adMapperProvider, featureMapperProvider);
  }

  public static NetworkUserAdToUserAdMapper newInstance(NetworkAdToAdMapper adMapper,
      NetworkAdFeatureToAdFeatureMapper featureMapper) {
    return new NetworkUserAdToUserAdMapper(adMapper, featureMapper);
  }
}
