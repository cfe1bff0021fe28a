/*
 * Loads the available delivery providers as a SafeSuspendCall. The input is cast to
 * GetDeliveryProvidersRequest and passed whole, with the continuation, to the delivery gateway.
 */
package app.network.usecase;

import app.delivery2.GetDeliveryProvidersRequest;
import app.network.SafeSuspendCall;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.delivery.gateway.NetworkDeliveryGatewayImpl;

public final class GetDeliveryProvidersUseCase extends SafeSuspendCall {

    public final NetworkDeliveryGatewayImpl deliveryGateway;

    public GetDeliveryProvidersUseCase(NetworkDeliveryGatewayImpl deliveryGateway) {

        this.deliveryGateway = deliveryGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // Unlike the requests and refuse use cases, the whole request object goes to the gateway,
        // not a single field.
        return deliveryGateway.getDeliveryProviders((GetDeliveryProvidersRequest) input, continuation);
    }
}
