/*
 * Action that pairs an offer's OfferInfo with an optional order payload.
 */
package app.orders2

data class OpenOrder(
    val offerInfo: OfferInfo,
    val orderPayload: OrderPayload?
) : Action
