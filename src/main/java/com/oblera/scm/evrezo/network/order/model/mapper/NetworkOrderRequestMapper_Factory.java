/*
 * Supplies NetworkOrderRequestMapper instances to Dagger without inputs, so create() returns one
 * shared factory and get() builds a new mapper on each call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkOrderRequestMapper_Factory implements Factory {
  @Override
  public NetworkOrderRequestMapper get() {
    return newInstance();
  }

  public static NetworkOrderRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkOrderRequestMapper newInstance() {
    return new NetworkOrderRequestMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example through create().
     */
    static final NetworkOrderRequestMapper_Factory INSTANCE = new NetworkOrderRequestMapper_Factory();

    private InstanceHolder() {}
  }
}
