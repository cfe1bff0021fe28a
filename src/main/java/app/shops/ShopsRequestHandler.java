/*
 * Adapts NetworkShopsGatewayImpl to SafeSuspendCall by forwarding requests to the gateway's
 * getShops.
 */
package app.shops;

import app.network.SafeSuspendCall;

import app.shops2.GetShopsRequest;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl;

public final class ShopsRequestHandler extends SafeSuspendCall {
    public final NetworkShopsGatewayImpl gateway;

    public ShopsRequestHandler(NetworkShopsGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(Object obj, Continuation continuation) {
        // The untyped argument is cast, so any object other than a GetShopsRequest throws
        // ClassCastException; the caller's continuation is passed straight on to getShops.
        GetShopsRequest getShopsRequest = (GetShopsRequest) obj;
        return this.gateway.getShops(getShopsRequest, continuation);
    }
}
