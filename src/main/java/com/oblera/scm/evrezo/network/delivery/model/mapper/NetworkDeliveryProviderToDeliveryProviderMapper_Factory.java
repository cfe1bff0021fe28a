/*
 * Builds NetworkDeliveryProviderToDeliveryProviderMapper objects, each given a
 * NetworkDeliveryTypeToDeliveryTypeMapper taken from a provider. create() makes the factory with
 * that provider, and get() resolves the provider again on every call.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class NetworkDeliveryProviderToDeliveryProviderMapper_Factory
    implements Provider<NetworkDeliveryProviderToDeliveryProviderMapper> {
  /**
   * Held unresolved; this is the mapper's only dependency, so it is the factory's only state.
   */
  private final Provider<NetworkDeliveryTypeToDeliveryTypeMapper>
      networkDeliveryTypeMapperProvider;

  private NetworkDeliveryProviderToDeliveryProviderMapper_Factory(
      Provider<NetworkDeliveryTypeToDeliveryTypeMapper> networkDeliveryTypeMapperProvider) {
    this.networkDeliveryTypeMapperProvider = networkDeliveryTypeMapperProvider;
  }

  public static NetworkDeliveryProviderToDeliveryProviderMapper newInstance(
      NetworkDeliveryTypeToDeliveryTypeMapper networkDeliveryTypeMapper) {
    return new NetworkDeliveryProviderToDeliveryProviderMapper(networkDeliveryTypeMapper);
  }

  @Override
  public NetworkDeliveryProviderToDeliveryProviderMapper get() {
    // One provider call per mapper built; if the type-mapper provider returns a shared object,
    // every provider mapper from this factory uses that same object.
    return newInstance(
        networkDeliveryTypeMapperProvider.get());
  }

  /**
   * Unlike the no-argument mapper factories, this returns a new factory on each call, because each
   * factory keeps its own provider.
   */
  public static NetworkDeliveryProviderToDeliveryProviderMapper_Factory create(
      Provider<NetworkDeliveryTypeToDeliveryTypeMapper> networkDeliveryTypeMapperProvider) {
    return new NetworkDeliveryProviderToDeliveryProviderMapper_Factory(
        networkDeliveryTypeMapperProvider);
  }
}
