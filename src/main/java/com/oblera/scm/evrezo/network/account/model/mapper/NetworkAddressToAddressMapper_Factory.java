/*
 * Dependency-free factory for NetworkAddressToAddressMapper: create returns the single
 * InstanceHolder factory, and get delegates to newInstance, so each get yields a new mapper
 * object.
 */
package com.oblera.scm.evrezo.network.account.model.mapper;

import dagger.internal.Provider;

public final class NetworkAddressToAddressMapper_Factory implements Provider {
  @Override
  public NetworkAddressToAddressMapper get() {
    return newInstance();
  }

  public static NetworkAddressToAddressMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkAddressToAddressMapper newInstance() {
    return new NetworkAddressToAddressMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first access to InstanceHolder.
     */
    static final NetworkAddressToAddressMapper_Factory INSTANCE = new NetworkAddressToAddressMapper_Factory();

    private InstanceHolder() {}
  }
}
