/*
 * Builds PresentableDeliveryProviderMapper objects from a provider of its nested
 * PresentableDeliveryTypeMapper. create() stores the provider, and get() resolves it and passes
 * the result to newInstance(), which calls the mapper's constructor.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class PresentableDeliveryProviderMapper_Factory
    implements Provider<PresentableDeliveryProviderMapper> {
  /**
   * The dependency's type is a nested class of the mapper being built; a factory for that nested
   * type exists in this package, but this factory does not create one itself.
   */
  private final Provider<PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper>
      presentableDeliveryTypeMapperProvider;

  private PresentableDeliveryProviderMapper_Factory(
      Provider<PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper>
          presentableDeliveryTypeMapperProvider) {
    this.presentableDeliveryTypeMapperProvider = presentableDeliveryTypeMapperProvider;
  }

  /**
   * Passes the type mapper straight to the constructor, with no check, for callers that already
   * hold one.
   */
  public static PresentableDeliveryProviderMapper newInstance(
      PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper presentableDeliveryTypeMapper) {
    return new PresentableDeliveryProviderMapper(presentableDeliveryTypeMapper);
  }

  @Override
  public PresentableDeliveryProviderMapper get() {
    // Makes a new provider call for each mapper, so whether the type mapper is shared is decided
    // by that provider.
    return newInstance(presentableDeliveryTypeMapperProvider.get());
  }

  public static PresentableDeliveryProviderMapper_Factory create(
      Provider<PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper>
          presentableDeliveryTypeMapperProvider) {
    return new PresentableDeliveryProviderMapper_Factory(presentableDeliveryTypeMapperProvider);
  }
}
