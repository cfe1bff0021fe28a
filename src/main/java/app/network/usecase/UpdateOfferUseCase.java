/*
 * Updates an offer as a SafeSuspendCall. The untyped input is cast to UpdateOfferRequest and
 * handed, with the continuation, to the order gateway.
 */
package app.network.usecase;

import app.network.SafeSuspendCall;

import app.orders3.UpdateOfferRequest;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;

public final class UpdateOfferUseCase extends SafeSuspendCall {
    public final NetworkOrderGatewayImpl orderGateway;

    public UpdateOfferUseCase(NetworkOrderGatewayImpl orderGateway) {
        this.orderGateway = orderGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // Any other input type fails at this cast with ClassCastException.
        return orderGateway.updateOffer((UpdateOfferRequest) input, continuation);
    }
}
