package com.oblera.scm.evrezo.network.order.model.mapper;

import p30.d_2;

public final class NetworkMyOrdersMapper_Factory implements d_2 {
  private final d_2 networkMyOrderItemMapperProvider;

  private NetworkMyOrdersMapper_Factory(
      d_2 networkMyOrderItemMapperProvider) {
    this.networkMyOrderItemMapperProvider = networkMyOrderItemMapperProvider;
  }

  @Override
  public NetworkMyOrdersMapper get() {
    // The item mapper is fetched from its provider on every get(), so each NetworkMyOrdersMapper
    // gets whatever instance that provider hands out.
    return newInstance((NetworkMyOrderItemMapper) networkMyOrderItemMapperProvider.get());
  }

  public static NetworkMyOrdersMapper_Factory create(
      d_2 networkMyOrderItemMapperProvider) {
    return new NetworkMyOrdersMapper_Factory(networkMyOrderItemMapperProvider);
  }

  public static NetworkMyOrdersMapper newInstance(NetworkMyOrderItemMapper networkMyOrderItemMapper) {
    return new NetworkMyOrdersMapper(networkMyOrderItemMapper);
  }
}
