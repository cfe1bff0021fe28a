/*
 * Holds the id of the offer returned after it is created.
 */
package order

data class CreateOfferResponse(
    val offerId: String,
)
