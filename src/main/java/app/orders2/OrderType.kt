package app.orders2

/**
 * Which order screen an action opens, with the screen's title (AttachmentUi.contentScreen's scaffold; no
 * title text stands in the tree, so these are placeholders from the names).
 */
enum class OrderType(val title: String) {
    ORDER("Order"),
    ORDER_ACCEPT("Order accept"),
    RETURN_ACCEPT("Return accept"),
    PAYING_FOR_RETURN("Paying for return"),
    UNKNOWN(""),
}
