package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

import resources.Resources2;

public final class NetworkFeatureParametersToFeatureParametersMapper_Factory implements Factory {
  private final Factory resourcesProvider;

  private NetworkFeatureParametersToFeatureParametersMapper_Factory(
      Factory resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NetworkFeatureParametersToFeatureParametersMapper get() {
    // resourcesProvider must yield a Resources2. It is fetched again on every get(), so each
    // mapper receives whatever the provider returns at that moment.
    return newInstance((Resources2) resourcesProvider.get());
  }

  public static NetworkFeatureParametersToFeatureParametersMapper_Factory create(
      Factory resourcesProvider) {
    return new NetworkFeatureParametersToFeatureParametersMapper_Factory(resourcesProvider);
  }

  public static NetworkFeatureParametersToFeatureParametersMapper newInstance(Resources2 resources) {
    return new NetworkFeatureParametersToFeatureParametersMapper(resources);
  }
}
