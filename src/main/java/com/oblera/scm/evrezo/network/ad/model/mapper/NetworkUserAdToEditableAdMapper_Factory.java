package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

import app.resources.StringResolver;

/**
 * Needs StringResolver as well as the ad mapper. Both are fetched from their providers again on each
 * get(), so nothing is cached here.
 */
public final class NetworkUserAdToEditableAdMapper_Factory implements Factory {
  private final Factory resourcesProvider;

  private final Factory networkAdToAdMapperProvider;

  private NetworkUserAdToEditableAdMapper_Factory(Factory resourcesProvider,
      Factory networkAdToAdMapperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.networkAdToAdMapperProvider = networkAdToAdMapperProvider;
  }

  @Override
  public NetworkUserAdToEditableAdMapper get() {
    // Arguments are evaluated left to right, StringResolver first; a wrong type from either provider
    // throws ClassCastException here.
    return newInstance((StringResolver) resourcesProvider.get(), (NetworkAdToAdMapper) networkAdToAdMapperProvider.get());
  }

  public static NetworkUserAdToEditableAdMapper_Factory create(
      Factory resourcesProvider,
      Factory networkAdToAdMapperProvider) {
    return new NetworkUserAdToEditableAdMapper_Factory(resourcesProvider, networkAdToAdMapperProvider);
  }

  public static NetworkUserAdToEditableAdMapper newInstance(StringResolver resources,
      NetworkAdToAdMapper networkAdToAdMapper) {
    return new NetworkUserAdToEditableAdMapper(resources, networkAdToAdMapper);
  }
}
