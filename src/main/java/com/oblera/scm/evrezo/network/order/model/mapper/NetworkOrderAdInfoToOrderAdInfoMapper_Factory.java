/*
 * Supplies NetworkOrderAdInfoToOrderAdInfoMapper instances to Dagger. The mapper takes no inputs,
 * so create() returns one shared factory and get() builds a new mapper on each call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkOrderAdInfoToOrderAdInfoMapper_Factory implements Factory {
  @Override
  public NetworkOrderAdInfoToOrderAdInfoMapper get() {
    return newInstance();
  }

  public static NetworkOrderAdInfoToOrderAdInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkOrderAdInfoToOrderAdInfoMapper newInstance() {
    return new NetworkOrderAdInfoToOrderAdInfoMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, as create() does.
     */
    static final NetworkOrderAdInfoToOrderAdInfoMapper_Factory INSTANCE =
        new NetworkOrderAdInfoToOrderAdInfoMapper_Factory();

    private InstanceHolder() {}
  }
}
