package app.orders2

/**
 * Which order screen an action opens.
 */
enum class OrderType {
    ORDER,
    ORDER_ACCEPT,
    RETURN_ACCEPT,
    PAYING_FOR_RETURN,
    UNKNOWN,
}
