/*
 * Fetches ad info as a SafeSuspendCall. execute casts its untyped input to DelayArg and passes it,
 * with the continuation, to the order gateway.
 */
package app.delivery;

import app.network.SafeSuspendCall;

import app.orders3.DelayArg;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;

public final class GetAdInfoUseCase extends SafeSuspendCall {

    public final NetworkOrderGatewayImpl orderGateway;

    public GetAdInfoUseCase(NetworkOrderGatewayImpl orderGateway) {
        this.orderGateway = orderGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // An input of any other type fails here with ClassCastException.
        return orderGateway.getAdInfo((DelayArg) input, continuation);
    }
}
