/*
 * Adapts the gateway's declaration update to SafeSuspendCall; execute takes the same
 * Dac7UserDeclarationRequest type as DeclareUserFunction and forwards it with the continuation to
 * updateDeclarationForUser.
 */
package app.dac72;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl;

import dac7.request.Dac7UserDeclarationRequest;

import app.network.SafeSuspendCall;

public final class UpdateDeclarationFunction extends SafeSuspendCall {
    public final NetworkDac7GatewayImpl gateway;

    public UpdateDeclarationFunction(NetworkDac7GatewayImpl networkDac7GatewayImpl) {
        this.gateway = networkDac7GatewayImpl;
    }

    @Override
    public final Object execute(Object obj, Continuation continuationImpl) {
        return this.gateway.updateDeclarationForUser((Dac7UserDeclarationRequest) obj, continuationImpl);
    }
}
