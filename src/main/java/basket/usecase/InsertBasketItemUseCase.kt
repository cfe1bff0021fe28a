/*
 * Adds an item to a list, either by subscribing it in the local registry or by inserting it
 * through the network gateway, depending on the request's source.
 */
package basket.usecase

import app.basket.InsertBasketRequest
import app.result.BasketResponse
import app.screen.continuation.SubscriptionRegistry
import app.network.SafeSuspendCall
import basket2.BasketSource
import com.oblera.scm.evrezo.network.basket.gateway.NetworkBasketGatewayImpl

class InsertBasketItemUseCase(
    private val basketGateway: NetworkBasketGatewayImpl,
    private val localBasketGateway: SubscriptionRegistry
) : SafeSuspendCall<InsertBasketRequest, BasketResponse>() {

    override suspend fun execute(request: InsertBasketRequest): BasketResponse =
        request.let {
            val listId = it.listId
            val item = it.item
            // Both branches return the gateway's BasketResponse directly, so no result is built or
            // translated here.
            if (it.source == BasketSource.LOCAL) {
                localBasketGateway.subscribe(listId, item)
            } else {
                basketGateway.insertBasketItem(listId, item)
            }
        }
}
