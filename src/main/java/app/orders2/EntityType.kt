package app.orders2

/**
 * The my-orders tabs, in the order they are shown.
 */
enum class EntityType(val label: String) {
    ORDERS("Orders"),
    OFFERS("Offers"),
}
