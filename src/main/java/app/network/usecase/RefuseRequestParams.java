/*
 * Immutable holder of an order gateway reference, with no other state or behaviour.
 */
package app.network.usecase;

import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl;

public final class RefuseRequestParams {

    public final NetworkOrderGatewayImpl orderGateway;

    public RefuseRequestParams(NetworkOrderGatewayImpl orderGateway) {
        this.orderGateway = orderGateway;
    }

}
