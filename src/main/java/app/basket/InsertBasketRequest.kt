/*
 * Holds the list id, basket item and source for inserting an item.
 */
package app.basket

import basket2.BasketItem
import basket2.BasketSource

data class InsertBasketRequest(
    val listId: Long,
    val item: BasketItem,
    val source: BasketSource
)
