/*
 * Supplies NetworkOrderToOrderMapper instances to Dagger without inputs, so create() returns one
 * shared factory and get() builds a new mapper on each call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkOrderToOrderMapper_Factory implements Factory {
  @Override
  public NetworkOrderToOrderMapper get() {
    return newInstance();
  }

  public static NetworkOrderToOrderMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkOrderToOrderMapper newInstance() {
    return new NetworkOrderToOrderMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example through create().
     */
    static final NetworkOrderToOrderMapper_Factory INSTANCE = new NetworkOrderToOrderMapper_Factory();

    private InstanceHolder() {}
  }
}
