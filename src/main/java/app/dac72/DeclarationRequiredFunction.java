/*
 * Adapts the DAC7 gateway's declaration-required check to SafeSuspendCall: execute casts its input
 * to Dac7DeclarationRequiredRequest and passes it, with the caller's continuation, straight to the
 * gateway, returning whatever that call returns.
 */
package app.dac72;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.dac7.gateway.NetworkDac7GatewayImpl;

import dac7.request.Dac7DeclarationRequiredRequest;

import app.network.SafeSuspendCall;

public final class DeclarationRequiredFunction extends SafeSuspendCall {
    public final NetworkDac7GatewayImpl gateway;

    public DeclarationRequiredFunction(NetworkDac7GatewayImpl networkDac7GatewayImpl) {
        this.gateway = networkDac7GatewayImpl;
    }

    @Override
    public final Object execute(Object obj, Continuation continuationImpl) {
        return this.gateway.getDac7DeclarationRequired((Dac7DeclarationRequiredRequest) obj, continuationImpl);
    }
}
