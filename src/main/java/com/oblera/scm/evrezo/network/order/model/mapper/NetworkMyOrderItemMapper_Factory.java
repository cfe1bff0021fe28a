/*
 * Builds a NetworkMyOrderItemMapper for Dagger from two stored providers, one for an order-item
 * mapper and one for an offer-item mapper. create() only keeps the providers, and each get() asks
 * both providers and then constructs a new mapper.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

public final class NetworkMyOrderItemMapper_Factory implements Factory {
  private final Factory orderItemMapperProvider;

  private final Factory offerItemMapperProvider;

  /**
   * Both parameters share the raw Factory type, so passing them in swapped order still compiles
   * but makes the casts in get() throw ClassCastException.
   */
  private NetworkMyOrderItemMapper_Factory(Factory orderItemMapperProvider,
      Factory offerItemMapperProvider) {
    this.orderItemMapperProvider = orderItemMapperProvider;
    this.offerItemMapperProvider = offerItemMapperProvider;
  }

  public static NetworkMyOrderItemMapper_Factory create(
      Factory orderItemMapperProvider, Factory offerItemMapperProvider) {
    return new NetworkMyOrderItemMapper_Factory(orderItemMapperProvider, offerItemMapperProvider);
  }

  public static NetworkMyOrderItemMapper newInstance(NetworkOrderItemMapper orderItemMapper,
      NetworkOfferItemMapper offerItemMapper) {
    return new NetworkMyOrderItemMapper(orderItemMapper, offerItemMapper);
  }

  @Override
  public NetworkMyOrderItemMapper get() {
    // Both providers are asked again on every call, so whether mappers share dependency instances
    // depends on the providers.
    return newInstance(
        (NetworkOrderItemMapper) orderItemMapperProvider.get(),
        (NetworkOfferItemMapper) offerItemMapperProvider.get());
  }
}
