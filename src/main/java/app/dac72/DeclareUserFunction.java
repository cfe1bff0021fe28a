/*
 * Adapts the gateway's declareUser call to SafeSuspendCall; execute casts its input to
 * Dac7UserDeclarationRequest and forwards it with the continuation, so any other input type throws
 * ClassCastException.
 */
package app.dac72;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl;

import dac7.request.Dac7UserDeclarationRequest;

import app.network.SafeSuspendCall;

public final class DeclareUserFunction extends SafeSuspendCall {
    public final NetworkDac7GatewayImpl gateway;

    public DeclareUserFunction(NetworkDac7GatewayImpl networkDac7GatewayImpl) {
        this.gateway = networkDac7GatewayImpl;
    }

    @Override
    public final Object execute(Object obj, Continuation continuationImpl) {
        return this.gateway.declareUser((Dac7UserDeclarationRequest) obj, continuationImpl);
    }
}
