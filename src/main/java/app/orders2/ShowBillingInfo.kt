/*
 * Action carrying the BuyersBilling details to be shown.
 */
package app.orders2

data class ShowBillingInfo(
    val billing: BuyersBilling,
) : Action
