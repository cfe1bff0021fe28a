package com.oblera.scm.evrezo.network.privacy.gateway;

import com.oblera.scm.evrezo.network.api.EvrezoAPIService;

import inject.InstanceFactory;

import app.error.ErrorMapper;

/**
 * Builds NetworkTermsGatewayImpl from the API service and an error mapper, creating a new gateway
 * on every get().
 */
public final class NetworkTermsGatewayImpl_Factory implements InstanceFactory {
  private final InstanceFactory apiProvider;

  private final InstanceFactory networkUtilProvider;

  private NetworkTermsGatewayImpl_Factory(InstanceFactory apiProvider,
      InstanceFactory networkUtilProvider) {
    this.apiProvider = apiProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  public static NetworkTermsGatewayImpl_Factory create(InstanceFactory apiProvider,
      InstanceFactory networkUtilProvider) {
    return new NetworkTermsGatewayImpl_Factory(apiProvider, networkUtilProvider);
  }

  public static NetworkTermsGatewayImpl newInstance(EvrezoAPIService api, ErrorMapper networkUtil) {
    return new NetworkTermsGatewayImpl(api, networkUtil);
  }

  @Override
  public NetworkTermsGatewayImpl get() {
    // networkUtilProvider must yield an ErrorMapper. Any other type fails this cast with
    // ClassCastException.
    return newInstance((EvrezoAPIService) apiProvider.get(),
        (ErrorMapper) networkUtilProvider.get());
  }
}
