package app.orders2

/**
 * The side of an order the user stands on; [value] is the role the orders API takes.
 */
enum class OrderRole(val value: String) {
    BUY("buy"),
    SELL("sell"),
}
