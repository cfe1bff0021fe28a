/*
 * Loads the delivery requests for one listing as a SafeSuspendCall. It takes a
 * GetAdDeliveryRequestsRequest and asks the delivery gateway with that request's listing id.
 */
package app.network.usecase;

import app.delivery2.GetAdDeliveryRequestsRequest;
import app.network.SafeSuspendCall;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl;

public final class GetAdRequestsUseCase extends SafeSuspendCall {

    public final NetworkDeliveryGatewayImpl deliveryGateway;

    public GetAdRequestsUseCase(NetworkDeliveryGatewayImpl deliveryGateway) {
        this.deliveryGateway = deliveryGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // Only listId is read from the request; nothing else in it reaches the gateway. A wrong
        // input type throws ClassCastException.
        return deliveryGateway.getAdRequests(((GetAdDeliveryRequestsRequest) input).listId, continuation);
    }
}
