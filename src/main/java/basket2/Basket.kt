package basket2

/**
 * LinkedHashMap keeps insertion order; star-projected types force callers to cast entries.
 */
data class Basket(
    val items: LinkedHashMap<*, *>,
    val totalPrice: TotalPrice?,
)
