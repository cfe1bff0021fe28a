/*
 * Builds NetworkBasketGatewayImpl for Dagger from an ApiV2, a NetworkBasketToBasketMapper, a
 * BasketItemToNetworkBasketItemMapper and an ErrorBodyConverter. The two mappers have their own
 * factories, and each of those factories pulls in further mappers. get() resolves every provider
 * on each call and delegates to newInstance().
 */
package com.oblera.scm.evrezo.network.basket.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.basket.mapper.BasketItemToNetworkBasketItemMapper;
import com.oblera.scm.evrezo.network.basket.mapper.NetworkBasketToBasketMapper;

import dagger.internal.Factory;

import app.forms.ErrorBodyConverter;

public final class NetworkBasketGatewayImpl_Factory implements Factory {
  private final Factory apiV2Provider;

  /**
   * Must yield a NetworkBasketToBasketMapper; the cast in get(), not the field name, fixes which
   * mapper belongs here.
   */
  private final Factory mapperProvider;

  private final Factory basketItemMapperProvider;

  private final Factory errorResponseConverterProvider;

  private NetworkBasketGatewayImpl_Factory(Factory apiV2Provider,
      Factory mapperProvider,
      Factory basketItemMapperProvider,
      Factory errorResponseConverterProvider) {
    this.apiV2Provider = apiV2Provider;
    this.mapperProvider = mapperProvider;
    this.basketItemMapperProvider = basketItemMapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  @Override
  public NetworkBasketGatewayImpl get() {
    return newInstance((ApiV2) apiV2Provider.get(), (NetworkBasketToBasketMapper) mapperProvider.get(), (BasketItemToNetworkBasketItemMapper) basketItemMapperProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get());
  }

  /**
   * Argument order must match the constructor, because all four parameters are raw Factory and a
   * swap compiles but fails at the casts in get().
   */
  public static NetworkBasketGatewayImpl_Factory create(Factory apiV2Provider,
      Factory mapperProvider,
      Factory basketItemMapperProvider,
      Factory errorResponseConverterProvider) {
    return new NetworkBasketGatewayImpl_Factory(apiV2Provider, mapperProvider, basketItemMapperProvider, errorResponseConverterProvider);
  }

  public static NetworkBasketGatewayImpl newInstance(ApiV2 apiV2, NetworkBasketToBasketMapper mapper,
      BasketItemToNetworkBasketItemMapper basketItemMapper,
      ErrorBodyConverter errorResponseConverter) {
    return new NetworkBasketGatewayImpl(apiV2, mapper, basketItemMapper, errorResponseConverter);
  }
}
