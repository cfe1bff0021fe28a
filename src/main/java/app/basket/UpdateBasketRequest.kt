/*
 * Holds the list id and new basket item for updating a basket.
 */
package app.basket

import basket2.BasketItem

data class UpdateBasketRequest(
    val listId: Long,
    val item: BasketItem
)
