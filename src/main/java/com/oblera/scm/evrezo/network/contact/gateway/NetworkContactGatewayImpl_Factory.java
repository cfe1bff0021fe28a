/*
 * Builds NetworkContactGatewayImpl objects from providers of ApiV2, ApiMessaging and
 * ErrorBodyConverter for Dagger's Provider wiring. A caller first gets the factory from create(),
 * which stores the three providers, and then calls get() each time it needs a gateway. Code that
 * already holds the three dependencies can call newInstance() directly instead.
 */
package com.oblera.scm.evrezo.network.contact.gateway;

import com.oblera.scm.evrezo.network.api.ApiMessaging;
import com.oblera.scm.evrezo.network.api.ApiV2;

import app.forms.ErrorBodyConverter;

import dagger.internal.Provider;

public final class NetworkContactGatewayImpl_Factory implements Provider<NetworkContactGatewayImpl> {
  private final Provider<ApiV2> apiV2Provider;

  private final Provider<ApiMessaging> apiMessagingProvider;

  private final Provider<ErrorBodyConverter> errorResponseConverterProvider;

  /**
   * Private so that create() is the only way to build the factory; the providers are stored but
   * not called, so nothing is resolved until get().
   */
  private NetworkContactGatewayImpl_Factory(Provider<ApiV2> apiV2Provider,
      Provider<ApiMessaging> apiMessagingProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider) {
    this.apiV2Provider = apiV2Provider;
    this.apiMessagingProvider = apiMessagingProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  public static NetworkContactGatewayImpl newInstance(ApiV2 apiV2, ApiMessaging apiMessaging,
      ErrorBodyConverter errorResponseConverter) {
    return new NetworkContactGatewayImpl(apiV2, apiMessaging, errorResponseConverter);
  }

  @Override
  public NetworkContactGatewayImpl get() {
    // Each call resolves all three providers again, in argument order, and builds a new gateway;
    // if one provider throws, the later ones are never asked.
    return newInstance(
        apiV2Provider.get(), apiMessagingProvider.get(), errorResponseConverterProvider.get());
  }

  public static NetworkContactGatewayImpl_Factory create(Provider<ApiV2> apiV2Provider,
      Provider<ApiMessaging> apiMessagingProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider) {
    return new NetworkContactGatewayImpl_Factory(
        apiV2Provider, apiMessagingProvider, errorResponseConverterProvider);
  }
}
