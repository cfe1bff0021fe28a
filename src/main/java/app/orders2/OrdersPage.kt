package app.orders2

/** One page of the my-orders list: its orders and offers, and where the page stands. */
data class OrdersPage(
    val orders: List<OrderItem>,
    val pagination: Pagination,
)
