/*
 * Supplies NetworkCountableToCountableMapper objects to dagger. get() and newInstance() construct
 * a new mapper on every call, while create() always returns the one shared factory.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkCountableToCountableMapper_Factory implements Factory {
  @Override
  public NetworkCountableToCountableMapper get() {
    return newInstance();
  }

  public static NetworkCountableToCountableMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkCountableToCountableMapper newInstance() {
    return new NetworkCountableToCountableMapper();
  }

  public static final class InstanceHolder {
    /**
     * This field is initialized when InstanceHolder is first used, so there is never more than one
     * factory.
     */
    static final NetworkCountableToCountableMapper_Factory INSTANCE = new NetworkCountableToCountableMapper_Factory();

    private InstanceHolder() {}
  }
}
