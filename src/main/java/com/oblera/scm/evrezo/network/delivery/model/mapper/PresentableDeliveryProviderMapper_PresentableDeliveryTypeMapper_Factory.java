/*
 * Creates the nested PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper, which takes
 * no arguments, behind a single factory shared through a holder class.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class PresentableDeliveryProviderMapper_PresentableDeliveryTypeMapper_Factory
    implements Provider<PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper> {
  /**
   * Calls the nested class's no-argument constructor with no outer
   * PresentableDeliveryProviderMapper object, which the language allows only because the nested
   * class is static.
   */
  public static PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper newInstance() {
    return new PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper();
  }

  @Override
  public PresentableDeliveryProviderMapper.PresentableDeliveryTypeMapper get() {
    return newInstance();
  }

  /**
   * Every call returns the same stateless factory from InstanceHolder; get() on it still builds a
   * new type mapper each time.
   */
  public static PresentableDeliveryProviderMapper_PresentableDeliveryTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    static final PresentableDeliveryProviderMapper_PresentableDeliveryTypeMapper_Factory INSTANCE =
        new PresentableDeliveryProviderMapper_PresentableDeliveryTypeMapper_Factory();

    private InstanceHolder() {}
  }
}
