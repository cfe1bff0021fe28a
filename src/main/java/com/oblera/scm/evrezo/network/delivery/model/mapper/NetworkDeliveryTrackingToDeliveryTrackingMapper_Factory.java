/*
 * Hands out NetworkDeliveryTrackingToDeliveryTrackingMapper objects, which take no constructor
 * arguments, through one shared factory that holds no state.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class NetworkDeliveryTrackingToDeliveryTrackingMapper_Factory
    implements Provider<NetworkDeliveryTrackingToDeliveryTrackingMapper> {
  public static NetworkDeliveryTrackingToDeliveryTrackingMapper newInstance() {
    return new NetworkDeliveryTrackingToDeliveryTrackingMapper();
  }

  @Override
  public NetworkDeliveryTrackingToDeliveryTrackingMapper get() {
    return newInstance();
  }

  /**
   * Never builds a new factory: every call returns InstanceHolder.INSTANCE, while get() on that
   * factory still constructs a separate mapper each time.
   */
  public static NetworkDeliveryTrackingToDeliveryTrackingMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    static final NetworkDeliveryTrackingToDeliveryTrackingMapper_Factory INSTANCE =
        new NetworkDeliveryTrackingToDeliveryTrackingMapper_Factory();

    private InstanceHolder() {}
  }
}
