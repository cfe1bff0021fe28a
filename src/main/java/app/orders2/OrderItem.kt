package app.orders2

/**
 * One row of the my-orders lists: an [Order] or an [Offer].
 */
interface OrderItem
