/*
 * Makes NetworkOpeningHoursMapper objects, which need no inputs, and shares one factory object
 * among all callers of create().
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class NetworkOpeningHoursMapper_Factory implements Provider<NetworkOpeningHoursMapper> {
  public static NetworkOpeningHoursMapper newInstance() {
    return new NetworkOpeningHoursMapper();
  }

  @Override
  public NetworkOpeningHoursMapper get() {
    return newInstance();
  }

  /**
   * Returns the holder's single factory; each get() on it still yields a new mapper.
   */
  public static NetworkOpeningHoursMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    static final NetworkOpeningHoursMapper_Factory INSTANCE = new NetworkOpeningHoursMapper_Factory();

    private InstanceHolder() {}
  }
}
