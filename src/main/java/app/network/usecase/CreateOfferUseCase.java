/*
 * Creates an offer as a SafeSuspendCall. execute casts the untyped input to CreateOfferRequest and
 * forwards it, with the continuation, to the order gateway unchanged.
 */
package app.network.usecase;

import app.network.SafeSuspendCall;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.api.CreateOfferRequest;
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;

public final class CreateOfferUseCase extends SafeSuspendCall {
    public final NetworkOrderGatewayImpl orderGateway;

    public CreateOfferUseCase(NetworkOrderGatewayImpl orderGateway) {
        this.orderGateway = orderGateway;
    }

    @Override
    public Object execute(Object input, Continuation continuation) {
        // The cast fails with ClassCastException for any other input type.
        return orderGateway.createOffer((CreateOfferRequest) input, continuation);
    }
}
