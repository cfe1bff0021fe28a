/*
 * Updates an item of a list in the local registry only. execute forwards to updateBasketItem,
 * which callers can also invoke directly.
 */
package basket.usecase

import app.basket.UpdateBasketRequest
import app.network.SafeSuspendCall
import app.screen.continuation.SubscriptionRegistry

class UpdateBasketItemUseCase(
    private val localBasketGateway: SubscriptionRegistry
) : SafeSuspendCall<UpdateBasketRequest, Unit>() {

    override suspend fun execute(request: UpdateBasketRequest) =
        updateBasketItem(request)

    suspend fun updateBasketItem(request: UpdateBasketRequest) {
        localBasketGateway.update(request.listId, request.item)
    }
}
