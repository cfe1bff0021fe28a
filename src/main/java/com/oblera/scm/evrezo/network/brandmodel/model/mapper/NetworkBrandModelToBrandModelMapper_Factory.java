/*
 * Builds NetworkBrandModelToBrandModelMapper with its no-argument constructor. The factory holds
 * no state, so create() hands out one shared factory while each get() still returns a new mapper.
 */
package com.oblera.scm.evrezo.network.brandmodel.model.mapper;

import dagger.internal.Provider;

public final class NetworkBrandModelToBrandModelMapper_Factory implements Provider {
  @Override
  public NetworkBrandModelToBrandModelMapper get() {
    return newInstance();
  }

  public static NetworkBrandModelToBrandModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkBrandModelToBrandModelMapper newInstance() {
    return new NetworkBrandModelToBrandModelMapper();
  }

  public static final class InstanceHolder {
    /**
     * INSTANCE is built when InstanceHolder is first initialized, which the first create()
     * triggers.
     */
    static final NetworkBrandModelToBrandModelMapper_Factory INSTANCE = new NetworkBrandModelToBrandModelMapper_Factory();

    private InstanceHolder() {}
  }
}
