/*
 * Runs order creation as a SafeSuspendCall. execute casts its untyped input to CreateOrderRequest
 * and hands it, with the continuation, to the order gateway.
 */
package app.delivery;

import app.network.SafeSuspendCall;

import orders.CreateOrderRequest;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;

public final class CreateOrderUseCase extends SafeSuspendCall {

    public final NetworkOrderGatewayImpl orderGateway;

    public CreateOrderUseCase(NetworkOrderGatewayImpl orderGateway) {
        this.orderGateway = orderGateway;
    }

    @Override
    public Object execute(Object request, Continuation continuation) {
        // An input that isn't a CreateOrderRequest fails here with ClassCastException.
        return orderGateway.createOrder((CreateOrderRequest) request, continuation);
    }
}
