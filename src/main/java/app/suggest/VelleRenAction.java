/*
 * Adapts the gateway to SafeSuspendCall: execute takes a VelleRenRequest and passes its listId and
 * the continuation to getVelleRen, returning that result, which may be the coroutine-suspended
 * marker.
 */
package app.suggest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.oblera.scm.evrezo.network.suggestion.gateway.NetworkVelleRenGatewayImpl;

import app.network.SafeSuspendCall;

import app.network.suggest.VelleRenRequest;

public final class VelleRenAction extends SafeSuspendCall {
    public final NetworkVelleRenGatewayImpl gateway;

    public VelleRenAction(NetworkVelleRenGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(Object params, kotlin.coroutines.Continuation cont) {
        // Params of any other type throw ClassCastException here.
        VelleRenRequest request = (VelleRenRequest) params;
        return this.gateway.getVelleRen(request.listId, cont);
    }
}
