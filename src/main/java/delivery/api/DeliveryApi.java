package delivery.api;

import kotlin.coroutines.Continuation;

import app.delivery2.GetDeliveryProvidersRequest;

/**
 * Delivery operations written in the Java form of Kotlin suspend functions. Each takes a
 * Continuation last and returns Object, and they are keyed by an ad id, a provider request, a
 * query string, or a request id with a reason id.
 */
public interface DeliveryApi {
    Object getAdRequests(long adId, Continuation continuation);

    Object getDeliveryOptionsBuyer(GetDeliveryProvidersRequest getDeliveryProvidersRequest, Continuation continuation);

    Object getDeliveryOptionsSeller(GetDeliveryProvidersRequest getDeliveryProvidersRequest, Continuation continuation);

    Object getDeliveryProviders(GetDeliveryProvidersRequest getDeliveryProvidersRequest, Continuation continuation);

    Object getPackagePoints(String query, Continuation continuation);

    Object refuseRequest(long requestId, int reasonId, Continuation continuation);
}
