/*
 * Builds a NetworkPayGatewayImpl for Dagger from three stored providers: the ApiV2 service, a
 * mapper from pay card requests to their network form, and an ErrorBodyConverter. create() only
 * keeps the providers. Each get() resolves all three and passes them to newInstance(), which
 * constructs a new gateway.
 */
package com.oblera.scm.evrezo.network.pay.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.pay.model.mapper.PayCardRequestToNetworkPayCardRequestMapper;

import app.forms.ErrorBodyConverter;

import dagger.internal.Factory;

public final class NetworkPayGatewayImpl_Factory implements Factory {
  private final Factory apiV2Provider;

  private final Factory mapperProvider;

  private final Factory errorResponseConverterProvider;

  /**
   * All three parameters share the raw Factory type, so swapping them compiles but makes the casts
   * in get() throw ClassCastException.
   */
  private NetworkPayGatewayImpl_Factory(Factory apiV2Provider,
      Factory mapperProvider,
      Factory errorResponseConverterProvider) {
    this.apiV2Provider = apiV2Provider;
    this.mapperProvider = mapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  public static NetworkPayGatewayImpl_Factory create(Factory apiV2Provider,
      Factory mapperProvider,
      Factory errorResponseConverterProvider) {
    return new NetworkPayGatewayImpl_Factory(apiV2Provider, mapperProvider, errorResponseConverterProvider);
  }

  /**
   * Takes resolved dependencies directly, so code that already holds them can build the gateway
   * without providers.
   */
  public static NetworkPayGatewayImpl newInstance(ApiV2 apiV2,
      PayCardRequestToNetworkPayCardRequestMapper mapper, ErrorBodyConverter errorResponseConverter) {
    return new NetworkPayGatewayImpl(apiV2, mapper, errorResponseConverter);
  }

  @Override
  public NetworkPayGatewayImpl get() {
    // Java evaluates arguments left to right, so ApiV2 is resolved first, then the mapper, then
    // the converter, and each is asked afresh on every call.
    return newInstance((ApiV2) apiV2Provider.get(),
        (PayCardRequestToNetworkPayCardRequestMapper) mapperProvider.get(),
        (ErrorBodyConverter) errorResponseConverterProvider.get());
  }
}
