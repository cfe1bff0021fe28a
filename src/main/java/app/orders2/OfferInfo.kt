/*
 * Holds one offer on a listing: the ad and its price, the offer amount and state, the offerer and
 * seller, and the actions on offer; only offerAmount and vendorAccountListId may be null.
 */
package app.orders2

import app.links.Price

data class OfferInfo(
    val id: String,
    val listId: Long,
    val adTitle: String,
    val adPrice: Price,
    val state: OrderState2,
    val offerAmount: Price?,
    val updatedAt: String,

    val offererName: String,
    val offererType: UserType,
    val sellerName: String,
    val sellerType: UserType,
    val offerType: MessageStatus,

    val actions: List<OnOrderAction>,

    val vendorAccountListId: String? = null,
) {
    /**
     * Overrides the generated data-class toString to print every constructor field in declaration
     * order, plus an adImageUrl entry that is always the literal null because the class has no
     * such property.
     */
    override fun toString(): String {
        return "OfferInfo(id=$id, listId=$listId, adTitle=$adTitle, adPrice=$adPrice, " +
                "adImageUrl=null, " +
                "state=$state, offerAmount=$offerAmount, updatedAt=$updatedAt, " +
                "offererName=$offererName, offererType=$offererType, " +
                "sellerName=$sellerName, sellerType=$sellerType, " +
                "offerType=$offerType, " +
                "actions=$actions, vendorAccountListId=$vendorAccountListId)"
    }
}
