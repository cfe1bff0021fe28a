/*
 * Clears the basket either in the local subscription registry or through the network gateway,
 * depending on the request's source.
 */
package basket.usecase

import app.basket.ClearBasketRequest
import app.result.BasketCleared
import app.result.BasketResponse
import app.screen.continuation.SubscriptionRegistry
import app.network.SafeSuspendCall
import basket2.BasketSource
import com.oblera.scm.evrezo.network.basket.gateway.NetworkBasketGatewayImpl

class ClearBasketUseCase(
    private val basketGateway: NetworkBasketGatewayImpl,
    private val localBasketGateway: SubscriptionRegistry
) : SafeSuspendCall<ClearBasketRequest, BasketResponse>() {

    override suspend fun execute(request: ClearBasketRequest): BasketResponse =
        if (request.source == BasketSource.LOCAL) {
            localBasketGateway.clearBasket()
            // The local clear returns nothing, so the BasketCleared result is built here, while
            // the network path returns the gateway's own response.
            BasketCleared
        } else {
            basketGateway.clearBasket()
        }
}
