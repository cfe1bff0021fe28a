/*
 * Dagger factory with no dependencies: create() returns one shared factory from InstanceHolder,
 * while get() and newInstance() make a fresh NetworkUpdateOrderRequestMapper each call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkUpdateOrderRequestMapper_Factory implements Factory {
  @Override
  public NetworkUpdateOrderRequestMapper get() {
    return newInstance();
  }

  public static NetworkUpdateOrderRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkUpdateOrderRequestMapper newInstance() {
    return new NetworkUpdateOrderRequestMapper();
  }

  /**
   * INSTANCE is built only when create() first touches this holder class.
   */
  public static final class InstanceHolder {
    static final NetworkUpdateOrderRequestMapper_Factory INSTANCE = new NetworkUpdateOrderRequestMapper_Factory();

    private InstanceHolder() {}
  }
}
