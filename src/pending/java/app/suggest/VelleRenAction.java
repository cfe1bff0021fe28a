package app.suggest;

import cd0.c_2;

import com.oblera.scm.evrezo.network.suggestion.gateway.NetworkVelleRenGatewayImpl;

import app.network.SafeSuspendCall;

import app.network.suggest.VelleRenRequest;

public final class VelleRenAction extends SafeSuspendCall {
    public final NetworkVelleRenGatewayImpl gateway;

    public VelleRenAction(NetworkVelleRenGatewayImpl gateway) {
        this.gateway = gateway;
    }

    @Override
    public final Object execute(Object params, c_2 cont) {
        VelleRenRequest request = (VelleRenRequest) params;
        return this.gateway.getVelleRen(request.listId, cont);
    }
}
