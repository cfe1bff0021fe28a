/*
 * Supplies NetworkDac7GatewayImpl objects built from an ApiDac7 client, two mappers and an
 * ErrorBodyConverter. create() captures four providers, and get() resolves them and passes the
 * results to newInstance(). newInstance() is the only place here that calls the gateway
 * constructor, so a change to that constructor's parameters needs matching edits to the fields,
 * the constructor, get() and create().
 */
package com.oblera.scm.evrezo.network.dac7.gateway;

import com.oblera.scm.evrezo.network.api.ApiDac7;
import com.oblera.scm.evrezo.network.dac7.model.mapper.Dac7UserDataToNetworkDac7RequestMapper;
import com.oblera.scm.evrezo.network.dac7.model.mapper.NetworkDac7RequestResponseToDac7UserDataMapper;

import app.forms.ErrorBodyConverter;

import dagger.internal.Provider;

public final class NetworkDac7GatewayImpl_Factory implements Provider<NetworkDac7GatewayImpl> {
  private final Provider<ApiDac7> apiDac7Provider;

  /**
   * Like the other three fields, this provider is resolved again on every get(); the factory never
   * caches what it returns.
   */
  private final Provider<Dac7UserDataToNetworkDac7RequestMapper> declarationMapperProvider;

  private final Provider<NetworkDac7RequestResponseToDac7UserDataMapper> responseMapperProvider;

  private final Provider<ErrorBodyConverter> errorResponseConverterProvider;

  private NetworkDac7GatewayImpl_Factory(Provider<ApiDac7> apiDac7Provider,
      Provider<Dac7UserDataToNetworkDac7RequestMapper> declarationMapperProvider,
      Provider<NetworkDac7RequestResponseToDac7UserDataMapper> responseMapperProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider) {
    this.apiDac7Provider = apiDac7Provider;
    this.declarationMapperProvider = declarationMapperProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  /**
   * Passes the four arguments straight through, in the order the gateway constructor takes them,
   * and adds no null checks of its own.
   */
  public static NetworkDac7GatewayImpl newInstance(ApiDac7 apiDac7,
      Dac7UserDataToNetworkDac7RequestMapper declarationMapper,
      NetworkDac7RequestResponseToDac7UserDataMapper responseMapper,
      ErrorBodyConverter errorResponseConverter) {
    return new NetworkDac7GatewayImpl(
        apiDac7, declarationMapper, responseMapper, errorResponseConverter);
  }

  @Override
  public NetworkDac7GatewayImpl get() {
    // Builds a new gateway on every call; whether its dependencies are shared between gateways is
    // decided only by the providers given to create().
    return newInstance(
        apiDac7Provider.get(),
        declarationMapperProvider.get(),
        responseMapperProvider.get(),
        errorResponseConverterProvider.get());
  }

  /**
   * Static entry point; the providers are stored as given and none is called here, so create()
   * succeeds even if a provider would fail later in get().
   */
  public static NetworkDac7GatewayImpl_Factory create(Provider<ApiDac7> apiDac7Provider,
      Provider<Dac7UserDataToNetworkDac7RequestMapper> declarationMapperProvider,
      Provider<NetworkDac7RequestResponseToDac7UserDataMapper> responseMapperProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider) {
    return new NetworkDac7GatewayImpl_Factory(
        apiDac7Provider,
        declarationMapperProvider,
        responseMapperProvider,
        errorResponseConverterProvider);
  }
}
