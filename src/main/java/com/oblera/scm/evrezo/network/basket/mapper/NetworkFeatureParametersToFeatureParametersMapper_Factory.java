package com.oblera.scm.evrezo.network.basket.mapper;

import dagger.internal.Factory;

import app.resources.StringResolver;

public final class NetworkFeatureParametersToFeatureParametersMapper_Factory implements Factory {
  private final Factory resourcesProvider;

  private NetworkFeatureParametersToFeatureParametersMapper_Factory(
      Factory resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NetworkFeatureParametersToFeatureParametersMapper get() {
    // resourcesProvider must yield a StringResolver. It is fetched again on every get(), so each
    // mapper receives whatever the provider returns at that moment.
    return newInstance((StringResolver) resourcesProvider.get());
  }

  public static NetworkFeatureParametersToFeatureParametersMapper_Factory create(
      Factory resourcesProvider) {
    return new NetworkFeatureParametersToFeatureParametersMapper_Factory(resourcesProvider);
  }

  public static NetworkFeatureParametersToFeatureParametersMapper newInstance(StringResolver resources) {
    return new NetworkFeatureParametersToFeatureParametersMapper(resources);
  }
}
