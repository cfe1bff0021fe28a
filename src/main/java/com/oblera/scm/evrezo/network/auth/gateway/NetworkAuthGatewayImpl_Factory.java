/*
 * Builds NetworkAuthGatewayImpl for Dagger from six providers: two API services (EvrezoAPIService
 * and ApiV2), an ErrorMapper, a NetworkAccountToAccountMapper, an ErrorBodyConverter and a
 * MockServerDetector. create() captures the providers in the order given. get() resolves all six
 * anew on each call, and newInstance() passes them by position to the gateway constructor.
 */
package com.oblera.scm.evrezo.network.auth.gateway;

import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountToAccountMapper;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.api.EvrezoAPIService;

import app.config2.MockServerDetector;

import dagger.internal.Factory;

import app.error.ErrorMapper;

import app.forms.ErrorBodyConverter;

public final class NetworkAuthGatewayImpl_Factory implements Factory {
  private final Factory evrezoApiProvider;

  private final Factory apiV2Provider;

  /**
   * Must yield an ErrorMapper, because get() casts its value to that type.
   */
  private final Factory networkUtilProvider;

  private final Factory accountMapperProvider;

  private final Factory errorResponseConverterProvider;

  /**
   * Must yield a MockServerDetector, which newInstance() receives as environmentConfig.
   */
  private final Factory environmentConfigProvider;

  private NetworkAuthGatewayImpl_Factory(Factory evrezoApiProvider,
      Factory apiV2Provider,
      Factory networkUtilProvider,
      Factory accountMapperProvider,
      Factory errorResponseConverterProvider,
      Factory environmentConfigProvider) {
    this.evrezoApiProvider = evrezoApiProvider;
    this.apiV2Provider = apiV2Provider;
    this.networkUtilProvider = networkUtilProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public NetworkAuthGatewayImpl get() {
    // Providers are resolved left to right, so if an earlier provider throws, the later ones are
    // never asked.
    return newInstance((EvrezoAPIService) evrezoApiProvider.get(), (ApiV2) apiV2Provider.get(), (ErrorMapper) networkUtilProvider.get(), (NetworkAccountToAccountMapper) accountMapperProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get(), (MockServerDetector) environmentConfigProvider.get());
  }

  /**
   * All six parameters share the raw Factory type, so the compiler cannot catch swapped arguments;
   * a mix-up only shows up as a ClassCastException when get() runs.
   */
  public static NetworkAuthGatewayImpl_Factory create(Factory evrezoApiProvider,
      Factory apiV2Provider,
      Factory networkUtilProvider,
      Factory accountMapperProvider,
      Factory errorResponseConverterProvider,
      Factory environmentConfigProvider) {
    return new NetworkAuthGatewayImpl_Factory(evrezoApiProvider, apiV2Provider, networkUtilProvider, accountMapperProvider, errorResponseConverterProvider, environmentConfigProvider);
  }

  public static NetworkAuthGatewayImpl newInstance(EvrezoAPIService evrezoApi, ApiV2 apiV2,
      ErrorMapper networkUtil, NetworkAccountToAccountMapper accountMapper,
      ErrorBodyConverter errorResponseConverter, MockServerDetector environmentConfig) {
    return new NetworkAuthGatewayImpl(evrezoApi, apiV2, networkUtil, accountMapper, errorResponseConverter, environmentConfig);
  }
}
