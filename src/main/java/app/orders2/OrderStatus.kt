package app.orders2

/**
 * The status filter of the my-orders lists; [value] is what the orders API takes.
 */
enum class OrderStatus(val label: String, val value: String) {
    ALL("All", "all"),
    OPEN("Open", "open"),
    CLOSED("Closed", "closed"),
}
