package com.oblera.scm.evrezo.network.basket.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.basket.mapper.BasketItemToNetworkBasketItemMapper;
import com.oblera.scm.evrezo.network.basket.mapper.NetworkBasketToBasketMapper;

import dependency.DependencyProvider;

import app.forms.ErrorBodyConverter;

/**
 * Builds a NetworkBasketGatewayImpl. Every get() returns a fresh gateway and queries all four
 * providers again, so any sharing depends on the providers themselves.
 */
public final class NetworkBasketGatewayImpl_Factory implements DependencyProvider {
  private final DependencyProvider apiV2Provider;

  private final DependencyProvider mapperProvider;

  private final DependencyProvider basketItemMapperProvider;

  private final DependencyProvider errorResponseConverterProvider;

  private NetworkBasketGatewayImpl_Factory(DependencyProvider apiV2Provider,
      DependencyProvider mapperProvider,
      DependencyProvider basketItemMapperProvider,
      DependencyProvider errorResponseConverterProvider) {
    this.apiV2Provider = apiV2Provider;
    this.mapperProvider = mapperProvider;
    this.basketItemMapperProvider = basketItemMapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  @Override
  public NetworkBasketGatewayImpl get() {
    // Casts follow parameter order. mapperProvider must yield a NetworkBasketToBasketMapper and
    // basketItemMapperProvider a BasketItemToNetworkBasketItemMapper. Swapping them compiles but
    // throws a ClassCastException here.
    return newInstance((ApiV2) apiV2Provider.get(), (NetworkBasketToBasketMapper) mapperProvider.get(), (BasketItemToNetworkBasketItemMapper) basketItemMapperProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get());
  }

  public static NetworkBasketGatewayImpl_Factory create(DependencyProvider apiV2Provider,
      DependencyProvider mapperProvider,
      DependencyProvider basketItemMapperProvider,
      DependencyProvider errorResponseConverterProvider) {
    return new NetworkBasketGatewayImpl_Factory(apiV2Provider, mapperProvider, basketItemMapperProvider, errorResponseConverterProvider);
  }

  public static NetworkBasketGatewayImpl newInstance(ApiV2 apiV2, NetworkBasketToBasketMapper mapper,
      BasketItemToNetworkBasketItemMapper basketItemMapper,
      ErrorBodyConverter errorResponseConverter) {
    return new NetworkBasketGatewayImpl(apiV2, mapper, basketItemMapper, errorResponseConverter);
  }
}
