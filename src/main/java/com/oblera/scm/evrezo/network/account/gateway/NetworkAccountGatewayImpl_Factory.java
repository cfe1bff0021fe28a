/*
 * Dagger factory for NetworkAccountGatewayImpl. create stores five raw providers; each get pulls
 * one object from every provider, casts them to the two API services, the error mapper, the error
 * body converter and the account status mapper, and passes them to newInstance, which calls the
 * gateway constructor. newInstance can also be called directly when the dependencies already
 * exist.
 */
package com.oblera.scm.evrezo.network.account.gateway;

import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountStatusToAccountStatusMapper;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.api.EvrezoAPIService;

import dagger.internal.Provider;

import app.error.ErrorMapper;

import app.forms.ErrorBodyConverter;

public final class NetworkAccountGatewayImpl_Factory implements Provider {
  private final Provider apiV2Provider;

  private final Provider evrezoApiProvider;

  /**
   * Supplies the ErrorMapper argument despite its name; get casts its value to ErrorMapper.
   */
  private final Provider networkUtilProvider;

  private final Provider errorResponseConverterProvider;

  private final Provider accountStatusMapperProvider;

  /**
   * Every parameter has the same raw type, so swapping two still compiles and fails only as a
   * ClassCastException in get(). Keep this order: apiV2, evrezoApi, networkUtil,
   * errorResponseConverter, accountStatusMapper.
   */
  private NetworkAccountGatewayImpl_Factory(Provider apiV2Provider,
      Provider evrezoApiProvider, Provider networkUtilProvider,
      Provider errorResponseConverterProvider,
      Provider accountStatusMapperProvider) {
    this.apiV2Provider = apiV2Provider;
    this.evrezoApiProvider = evrezoApiProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
    this.accountStatusMapperProvider = accountStatusMapperProvider;
  }

  @Override
  public NetworkAccountGatewayImpl get() {
    // Providers are called left to right; if one throws or a cast fails, the later ones are not
    // called and no gateway is built.
    return newInstance((ApiV2) apiV2Provider.get(), (EvrezoAPIService) evrezoApiProvider.get(), (ErrorMapper) networkUtilProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get(), (NetworkAccountStatusToAccountStatusMapper) accountStatusMapperProvider.get());
  }

  public static NetworkAccountGatewayImpl_Factory create(Provider apiV2Provider,
      Provider evrezoApiProvider, Provider networkUtilProvider,
      Provider errorResponseConverterProvider,
      Provider accountStatusMapperProvider) {
    // Passes the arguments through in the same order to the private constructor, adding no checks;
    // a null provider surfaces only when get calls it.
    return new NetworkAccountGatewayImpl_Factory(apiV2Provider, evrezoApiProvider, networkUtilProvider, errorResponseConverterProvider, accountStatusMapperProvider);
  }

  public static NetworkAccountGatewayImpl newInstance(ApiV2 apiV2,
      EvrezoAPIService evrezoApi, ErrorMapper networkUtil,
      ErrorBodyConverter errorResponseConverter,
      NetworkAccountStatusToAccountStatusMapper accountStatusMapper) {
    return new NetworkAccountGatewayImpl(apiV2, evrezoApi, networkUtil, errorResponseConverter, accountStatusMapper);
  }
}
