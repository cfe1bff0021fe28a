/*
 * Builds NetworkDeliveryGatewayImpl from seven dependencies: the ApiV2 and ApiDelivery clients,
 * mappers for tracking, delivery providers and package points, an ErrorBodyConverter and an
 * ErrorMapper. The factory is made once through create(), which stores the seven providers. get()
 * then resolves them and forwards the results to newInstance(), the one place here that calls the
 * gateway constructor. The delivery-provider and package-point mapper factories in the mapper
 * package take providers for their own mappers, so a full object graph is several levels deep.
 */
package com.oblera.scm.evrezo.network.delivery.gateway;

import com.oblera.scm.evrezo.network.api.ApiDelivery;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryProviderToDeliveryProviderMapper;
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryTrackingToDeliveryTrackingMapper;
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkPackagePointToPackagePoint;

import app.forms.ErrorBodyConverter;

import dagger.internal.Provider;

import app.network.error.ErrorMapper;

public final class NetworkDeliveryGatewayImpl_Factory implements Provider<NetworkDeliveryGatewayImpl> {
  /**
   * Named apiProvider but typed ApiV2; its value is the first argument of the gateway constructor,
   * ahead of the ApiDelivery client.
   */
  private final Provider<ApiV2> apiProvider;

  private final Provider<ApiDelivery> apiDeliveryProvider;

  private final Provider<NetworkDeliveryTrackingToDeliveryTrackingMapper> trackingMapperProvider;

  private final Provider<ErrorBodyConverter> errorResponseConverterProvider;

  private final Provider<NetworkDeliveryProviderToDeliveryProviderMapper>
      deliveryProviderMapperProvider;

  private final Provider<NetworkPackagePointToPackagePoint> packagePointMapperProvider;

  /**
   * Provider of the ErrorMapper, which reaches the gateway as its last constructor argument, named
   * errorHandler there.
   */
  private final Provider<ErrorMapper> errorHandlerProvider;

  /**
   * Stores the providers in the order create() receives them; none is called here, so building the
   * factory never causes any dependency to be built.
   */
  private NetworkDeliveryGatewayImpl_Factory(Provider<ApiV2> apiProvider,
      Provider<ApiDelivery> apiDeliveryProvider,
      Provider<NetworkDeliveryTrackingToDeliveryTrackingMapper> trackingMapperProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider,
      Provider<NetworkDeliveryProviderToDeliveryProviderMapper> deliveryProviderMapperProvider,
      Provider<NetworkPackagePointToPackagePoint> packagePointMapperProvider,
      Provider<ErrorMapper> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.apiDeliveryProvider = apiDeliveryProvider;
    this.trackingMapperProvider = trackingMapperProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
    this.deliveryProviderMapperProvider = deliveryProviderMapperProvider;
    this.packagePointMapperProvider = packagePointMapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Forwards the seven arguments unchanged in the gateway constructor's order and adds no checks,
   * so a null argument goes straight into the gateway.
   */
  public static NetworkDeliveryGatewayImpl newInstance(ApiV2 api, ApiDelivery apiDelivery,
      NetworkDeliveryTrackingToDeliveryTrackingMapper trackingMapper,
      ErrorBodyConverter errorResponseConverter,
      NetworkDeliveryProviderToDeliveryProviderMapper deliveryProviderMapper,
      NetworkPackagePointToPackagePoint packagePointMapper, ErrorMapper errorHandler) {
    return new NetworkDeliveryGatewayImpl(
        api,
        apiDelivery,
        trackingMapper,
        errorResponseConverter,
        deliveryProviderMapper,
        packagePointMapper,
        errorHandler);
  }

  @Override
  public NetworkDeliveryGatewayImpl get() {
    // Resolves all seven providers in field order on every call, so each call yields a new
    // gateway; a provider that throws stops the later ones from being asked, and no gateway is
    // built.
    return newInstance(
        apiProvider.get(),
        apiDeliveryProvider.get(),
        trackingMapperProvider.get(),
        errorResponseConverterProvider.get(),
        deliveryProviderMapperProvider.get(),
        packagePointMapperProvider.get(),
        errorHandlerProvider.get());
  }

  /**
   * Public entry point in place of the private constructor; the parameter order here is the same
   * order the fields and get() use.
   */
  public static NetworkDeliveryGatewayImpl_Factory create(Provider<ApiV2> apiProvider,
      Provider<ApiDelivery> apiDeliveryProvider,
      Provider<NetworkDeliveryTrackingToDeliveryTrackingMapper> trackingMapperProvider,
      Provider<ErrorBodyConverter> errorResponseConverterProvider,
      Provider<NetworkDeliveryProviderToDeliveryProviderMapper> deliveryProviderMapperProvider,
      Provider<NetworkPackagePointToPackagePoint> packagePointMapperProvider,
      Provider<ErrorMapper> errorHandlerProvider) {
    return new NetworkDeliveryGatewayImpl_Factory(
        apiProvider,
        apiDeliveryProvider,
        trackingMapperProvider,
        errorResponseConverterProvider,
        deliveryProviderMapperProvider,
        packagePointMapperProvider,
        errorHandlerProvider);
  }
}
