package basket2

/**
 * The basket's items by ad (list id), each ad's features in the order they were added.
 */
data class Basket(
    val items: MutableMap<Long, MutableList<BasketItem>>,
    val totalPrice: TotalPrice?,
)
