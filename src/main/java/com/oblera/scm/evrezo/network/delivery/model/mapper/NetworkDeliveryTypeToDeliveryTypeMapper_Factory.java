/*
 * Provides NetworkDeliveryTypeToDeliveryTypeMapper objects, which have no dependencies, through a
 * single factory that is created on first use.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class NetworkDeliveryTypeToDeliveryTypeMapper_Factory
    implements Provider<NetworkDeliveryTypeToDeliveryTypeMapper> {
  public static NetworkDeliveryTypeToDeliveryTypeMapper newInstance() {
    return new NetworkDeliveryTypeToDeliveryTypeMapper();
  }

  @Override
  public NetworkDeliveryTypeToDeliveryTypeMapper get() {
    return newInstance();
  }

  public static NetworkDeliveryTypeToDeliveryTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM loads this class only on the first create() call, and that is when INSTANCE is built;
   * the private constructor keeps the holder itself from being instantiated.
   */
  public static final class InstanceHolder {
    static final NetworkDeliveryTypeToDeliveryTypeMapper_Factory INSTANCE =
        new NetworkDeliveryTypeToDeliveryTypeMapper_Factory();

    private InstanceHolder() {}
  }
}
