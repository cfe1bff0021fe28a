/*
 * Removes a feature type from a list in the local registry only. execute forwards to
 * removeBasketItem, which callers can also invoke directly.
 */
package basket.usecase

import app.basket.RemoveBasketRequest
import app.network.SafeSuspendCall
import app.screen.continuation.SubscriptionRegistry

class RemoveBasketItemUseCase(
    private val localBasketGateway: SubscriptionRegistry
) : SafeSuspendCall<RemoveBasketRequest, Unit>() {

    override suspend fun execute(request: RemoveBasketRequest) =
        removeBasketItem(request)

    suspend fun removeBasketItem(request: RemoveBasketRequest) {
        localBasketGateway.unsubscribe(request.listId, request.featureType)
    }
}
