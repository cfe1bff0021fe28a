/*
 * Pairs an offer id with an action string for an offer update.
 */
package app.orders3

public data class UpdateOfferRequest(
    val offerId: String,
    val action: String
)
