/*
 * Implements BasketRepository by calling ApiV2 and turning each HTTP reply into a result object. A
 * successful reply gives the success case, and any other reply gives a failure whose message
 * ErrorBodyConverter parses from the error body. getBasket also maps the network basket to a
 * domain basket and tells an empty basket from a filled one. The class keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.oblera.scm.evrezo.network.basket.gateway

import com.oblera.scm.evrezo.network.body
import com.oblera.scm.evrezo.network.response
import app.result.BasketFailure
import app.result.BasketResponse
import app.result.BasketSuccess
import app.result.ClearBasketResult
import app.result.ClearBasketSuccess
import app.result.EmptyBasket
import app.result.Failed
import app.result.InsertBasketItemFailure
import app.result.InsertBasketItemResult
import app.result.InsertBasketItemSuccess
import app.forms.ErrorBodyConverter
import basket.BasketRepository
import basket2.BasketItem
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.basket.mapper.BasketItemToNetworkBasketItemMapper
import com.oblera.scm.evrezo.network.basket.mapper.NetworkBasketToBasketMapper
import com.oblera.scm.evrezo.network.basket.model.response.NetworkBasket

class NetworkBasketGatewayImpl(
    private val apiV2: ApiV2,
    private val mapper: NetworkBasketToBasketMapper,
    private val basketItemMapper: BasketItemToNetworkBasketItemMapper,
    private val errorResponseConverter: ErrorBodyConverter
) : BasketRepository {

    override suspend fun clearBasket(): ClearBasketResult {
        val response = apiV2.clearBasket()
        return if (response.response.isSuccessful) {
            ClearBasketSuccess
        } else {
            // A failed clear uses the generic Failed result rather than a clear-specific failure
            // type.
            Failed(
                ErrorBodyConverter.extractErrorMessage(errorResponseConverter.parseErrorBody(response))
            )
        }
    }

    override suspend fun getBasket(): BasketResponse {
        val response = apiV2.getBasket()
        return if (response.response.isSuccessful) {
            // A successful reply with no body gives BasketFailure with a null message, not an
            // exception.
            val networkBasket = response.body as NetworkBasket?
            if (networkBasket != null) {
                val basket = mapper.map(networkBasket)
                // Emptiness is checked on the mapped items, so an empty item list gives
                // EmptyBasket instead of BasketSuccess.
                if (basket.items.isEmpty()) {
                    EmptyBasket
                } else {
                    BasketSuccess(basket = basket)
                }
            } else {
                BasketFailure(errorMessage = null)
            }
        } else {
            BasketFailure(
                errorMessage = ErrorBodyConverter.extractErrorMessage(errorResponseConverter.parseErrorBody(response))
            )
        }
    }

    override suspend fun insertBasketItem(listId: Long, item: BasketItem): InsertBasketItemResult {
        // The list id and the item are combined into the request payload, which is sent to the API
        // as a string-keyed map.
        val zipBasketItem = basketItemMapper.map(listId, item)
        val response = apiV2.insertBasketItem(zipBasketItem as Map<String, Any>)
        return if (response.response.isSuccessful) {
            InsertBasketItemSuccess
        } else {
            InsertBasketItemFailure(
                errorMessage = ErrorBodyConverter.extractErrorMessage(errorResponseConverter.parseErrorBody(response))
            )
        }
    }
}
