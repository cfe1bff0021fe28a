/*
 * Adapts the DAC7 gateway's per-user declaration lookup to SafeSuspendCall, casting the input to
 * GetDac7UserDeclarationRequest and passing the continuation through; ViewBindingHiltFragment
 * builds one over the component's DAC7 gateway for AccountPresenter.
 */
package app.dac72;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl;

import dac7.request.GetDac7UserDeclarationRequest;

import app.network.SafeSuspendCall;

public final class GetDeclarationFunction extends SafeSuspendCall {
    public final NetworkDac7GatewayImpl gateway;

    public GetDeclarationFunction(NetworkDac7GatewayImpl networkDac7GatewayImpl) {
        this.gateway = networkDac7GatewayImpl;
    }

    @Override
    public final Object execute(Object obj, Continuation continuationImpl) {
        // Only the request's email reaches the gateway.
        return this.gateway.getDeclarationForUser(((GetDac7UserDeclarationRequest) obj).getEmail(), continuationImpl);
    }
}
