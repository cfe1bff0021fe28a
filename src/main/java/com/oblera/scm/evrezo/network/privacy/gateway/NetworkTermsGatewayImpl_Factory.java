/*
 * Builds a NetworkTermsGatewayImpl for Dagger from two stored providers: an EvrezoAPIService and
 * an ErrorMapper. get() resolves both on every call and constructs a new gateway.
 */
package com.oblera.scm.evrezo.network.privacy.gateway;

import com.oblera.scm.evrezo.network.api.EvrezoAPIService;

import dagger.internal.Factory;

import app.error.ErrorMapper;

public final class NetworkTermsGatewayImpl_Factory implements Factory {
  private final Factory apiProvider;

  /**
   * Must yield an ErrorMapper, since get() casts its result to that type and the cast throws
   * ClassCastException otherwise.
   */
  private final Factory networkUtilProvider;

  private NetworkTermsGatewayImpl_Factory(Factory apiProvider,
      Factory networkUtilProvider) {
    this.apiProvider = apiProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  public static NetworkTermsGatewayImpl_Factory create(Factory apiProvider,
      Factory networkUtilProvider) {
    return new NetworkTermsGatewayImpl_Factory(apiProvider, networkUtilProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the gateway without providers, and
   * get() uses it as well.
   */
  public static NetworkTermsGatewayImpl newInstance(EvrezoAPIService api, ErrorMapper networkUtil) {
    return new NetworkTermsGatewayImpl(api, networkUtil);
  }

  @Override
  public NetworkTermsGatewayImpl get() {
    return newInstance((EvrezoAPIService) apiProvider.get(),
        (ErrorMapper) networkUtilProvider.get());
  }
}
