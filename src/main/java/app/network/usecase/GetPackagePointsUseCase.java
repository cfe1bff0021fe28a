/*
 * Loads package points as a SafeSuspendCall, passing its input to the delivery gateway as a plain
 * String together with the continuation.
 */
package app.network.usecase;

import app.network.SafeSuspendCall;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl;

public final class GetPackagePointsUseCase extends SafeSuspendCall {

    public final NetworkDeliveryGatewayImpl deliveryGateway;

    public GetPackagePointsUseCase(NetworkDeliveryGatewayImpl deliveryGateway) {
        this.deliveryGateway = deliveryGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // There is no request wrapper here; the input itself must be the String argument, or the
        // cast throws.
        return deliveryGateway.getPackagePoints((String) input, continuation);
    }
}
