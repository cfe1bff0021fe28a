/*
 * Builds the domain basket by grouping the non-null response items by list id and mapping each
 * group through the item mapper. It also wraps the card total.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import com.oblera.scm.evrezo.network.basket.model.response.NetworkBasket
import basket2.Basket
import basket2.Card2
import basket2.TotalPrice

/**
 * Maps between [NetworkBasket] and [Basket]
 */
class NetworkBasketToBasketMapper(private val payFeatureMapper: NetworkBasketItemToBasketItemMapper) {

    fun map(networkBasket: NetworkBasket): Basket {
        return with(networkBasket) {
            // groupBy keeps list ids in first-seen order, and a null item list gives an empty map.
            // A missing total still creates a Card2 holding null.
            Basket(
                items = LinkedHashMap(items?.filterNotNull()?.groupBy { it.listId }
                    ?.mapValues { it.value.map(payFeatureMapper::map).toMutableList() }
                    ?.toMutableMap()
                    ?: mutableMapOf()),
                totalPrice = TotalPrice(
                    card = Card2(totalPrice?.card?.value)
                )
            )
        }
    }
}
