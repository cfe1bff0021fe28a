/*
 * Dagger factory that keeps one provider and, on each get(), asks it for a
 * NetworkMyOrderItemMapper and wraps that in a new NetworkMyOrdersMapper; newInstance() does the
 * same with a mapper the caller already has.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkMyOrdersMapper_Factory implements Factory {
  private final Factory networkMyOrderItemMapperProvider;

  private NetworkMyOrdersMapper_Factory(
      Factory networkMyOrderItemMapperProvider) {
    this.networkMyOrderItemMapperProvider = networkMyOrderItemMapperProvider;
  }

  @Override
  public NetworkMyOrdersMapper get() {
    // The provider is asked again on every call, and the cast throws ClassCastException if it
    // yields any other type.
    return newInstance((NetworkMyOrderItemMapper) networkMyOrderItemMapperProvider.get());
  }

  public static NetworkMyOrdersMapper_Factory create(
      Factory networkMyOrderItemMapperProvider) {
    return new NetworkMyOrdersMapper_Factory(networkMyOrderItemMapperProvider);
  }

  public static NetworkMyOrdersMapper newInstance(NetworkMyOrderItemMapper networkMyOrderItemMapper) {
    return new NetworkMyOrdersMapper(networkMyOrderItemMapper);
  }
}
