package brand.model;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.brandmodel.gateway.NetworkBrandModelGatewayImpl;

import app.network.SafeSuspendCall;

import request.GetBrandModelRequest;

public final class BrandModelsHandler extends SafeSuspendCall {
    public final NetworkBrandModelGatewayImpl gateway;

    public BrandModelsHandler(NetworkBrandModelGatewayImpl networkBrandModelGatewayImpl) {
        this.gateway = networkBrandModelGatewayImpl;
    }

    @Override
    public final Object execute(Object obj, Continuation continuationImpl) {
        // obj must be a GetBrandModelRequest, or the cast throws. Its brand and brandType are
        // passed to the gateway unchanged.
        GetBrandModelRequest getBrandModelRequest = (GetBrandModelRequest) obj;
        return this.gateway.getBrandModels(getBrandModelRequest.getBrand(), getBrandModelRequest.getBrandType(), continuationImpl);
    }
}
