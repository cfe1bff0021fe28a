/*
 * Action for opening a price order, identified by order id, offer id or both.
 */
package app.orders2

/**
 * Both ids may be null, and offerId may be omitted, so OpenPriceOrder(null) is valid.
 */
data class OpenPriceOrder(
    val orderId: Long?,
    val offerId: String? = null,
) : Action
