/*
 * Refuses a delivery request as a SafeSuspendCall. It reads the listing id from a
 * RefuseDeliveryRequestRequest and calls the delivery gateway's refuse method with it.
 */
package app.network.usecase;

import app.delivery2.RefuseDeliveryRequestRequest;
import app.network.SafeSuspendCall;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl;

public final class RefuseRequestUseCase extends SafeSuspendCall {

    public final NetworkDeliveryGatewayImpl deliveryGateway;

    public RefuseRequestUseCase(NetworkDeliveryGatewayImpl deliveryGateway) {
        this.deliveryGateway = deliveryGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        RefuseDeliveryRequestRequest request = (RefuseDeliveryRequestRequest) input;
        // Only listId is taken from the request, and the second argument is always 0 whatever the
        // request holds.
        return deliveryGateway.refuseRequest(request.listId, 0, continuation);
    }
}
