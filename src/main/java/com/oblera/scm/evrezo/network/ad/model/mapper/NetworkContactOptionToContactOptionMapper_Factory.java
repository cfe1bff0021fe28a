/*
 * Gives dagger NetworkContactOptionToContactOptionMapper objects. These take no dependencies, so
 * get() and newInstance() construct a new mapper on every call, and create() returns the single
 * factory held in InstanceHolder.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkContactOptionToContactOptionMapper_Factory implements Factory {
  @Override
  public NetworkContactOptionToContactOptionMapper get() {
    return newInstance();
  }

  public static NetworkContactOptionToContactOptionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkContactOptionToContactOptionMapper newInstance() {
    return new NetworkContactOptionToContactOptionMapper();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization of InstanceHolder runs once, so this factory is created only once.
     */
    static final NetworkContactOptionToContactOptionMapper_Factory INSTANCE = new NetworkContactOptionToContactOptionMapper_Factory();

    private InstanceHolder() {}
  }
}
