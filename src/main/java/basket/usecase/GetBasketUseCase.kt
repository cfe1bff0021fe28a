/*
 * Loads the basket for a logged-in account, from the local registry or from the network gateway
 * depending on the request source. A signed-out account gets an error result with a resolved
 * message, and no lookup is made.
 */
package basket.usecase

import app.account4.AccountProvider
import app.basket.GetBasketRequest
import app.result.BasketEmpty
import app.result.BasketError
import app.result.BasketResponse
import app.result.BasketSuccess
import app.network.SafeSuspendCall
import app.screen.continuation.SubscriptionRegistry
import basket2.BasketSource
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.basket.gateway.NetworkBasketGatewayImpl
import app.resources.StringResolver
class GetBasketUseCase(
    private val accountProvider: AccountProvider,
    private val basketGateway: NetworkBasketGatewayImpl,
    private val localBasketGateway: SubscriptionRegistry,
    private val resources: StringResolver
) : SafeSuspendCall<GetBasketRequest, BasketResponse>() {

    override suspend fun execute(request: GetBasketRequest): BasketResponse =
        if (accountProvider.isLoggedIn()) {
            if (request.source == BasketSource.LOCAL) {
                localBasketGateway.getBasket().let { basket ->
                    if (basket != null && basket.items.isNotEmpty())
                        BasketSuccess(basket)
                    else
                        BasketEmpty
                }
            } else {
                // The network response is returned unchanged, so what counts as empty there is
                // decided by the gateway.
                basketGateway.getBasket()
            }
        } else {
            BasketError(resources.getString(R.string.error_happened))
        }
}
