/*
 * Builds a NetworkPhoneGatewayImpl for Dagger from three stored providers: a PhoneAuthApi, the
 * ApiV2 service and an ErrorBodyConverter. create() only keeps the providers, and each get()
 * resolves all three, casts them and constructs a new gateway through newInstance().
 */
package com.oblera.scm.evrezo.network.phone.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;

import app.auth.PhoneAuthApi;
import app.forms.ErrorBodyConverter;

import dagger.internal.Factory;

public final class NetworkPhoneGatewayImpl_Factory implements Factory {
  private final Factory apiPhoneProvider;

  private final Factory apiV2Provider;

  private final Factory errorResponseConverterProvider;

  /**
   * Parameter order must match the casts in get(), because all three share the raw Factory type
   * and a swap only fails at runtime.
   */
  private NetworkPhoneGatewayImpl_Factory(Factory apiPhoneProvider, Factory apiV2Provider,
      Factory errorResponseConverterProvider) {
    this.apiPhoneProvider = apiPhoneProvider;
    this.apiV2Provider = apiV2Provider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  public static NetworkPhoneGatewayImpl_Factory create(Factory apiPhoneProvider,
      Factory apiV2Provider,
      Factory errorResponseConverterProvider) {
    return new NetworkPhoneGatewayImpl_Factory(apiPhoneProvider, apiV2Provider, errorResponseConverterProvider);
  }

  /**
   * Takes already resolved dependencies, so code holding them can build the gateway without
   * providers.
   */
  public static NetworkPhoneGatewayImpl newInstance(PhoneAuthApi apiPhone, ApiV2 apiV2,
      ErrorBodyConverter errorResponseConverter) {
    return new NetworkPhoneGatewayImpl(apiPhone, apiV2, errorResponseConverter);
  }

  @Override
  public NetworkPhoneGatewayImpl get() {
    // Providers are asked left to right on every call, PhoneAuthApi first, so no resolved instance
    // is reused by this factory.
    return newInstance((PhoneAuthApi) apiPhoneProvider.get(), (ApiV2) apiV2Provider.get(),
        (ErrorBodyConverter) errorResponseConverterProvider.get());
  }
}
