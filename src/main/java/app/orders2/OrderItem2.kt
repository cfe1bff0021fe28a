package app.orders2

/**
 * The my-orders lists hold the same rows as [OrderItem].
 */
typealias OrderItem2 = OrderItem
