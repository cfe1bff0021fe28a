package app.orders2

/**
 * Offers carry the same state as orders.
 */
typealias OrderState2 = OrderState
