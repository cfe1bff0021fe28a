/*
 * Action naming the offer whose withdrawal needs confirming.
 */
package app.orders2

data class ShowWithdrawOfferConfirmation(
    val offerId: String,
) : Action
