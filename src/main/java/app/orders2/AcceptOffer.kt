/*
 * Action holding the offer id and the list id of the offer to accept.
 */
package app.orders2

data class AcceptOffer(
    val offerId: String,
    val listId: Long
) : Action
