/*
 * Immutable set of nullable price figures for an ad, an optional offer, buyer protection, delivery
 * and the total.
 */
package delivery

import app.links.Price

data class DeliveryPrices(
    val adPrice: Price?,
    val offerPrice: Price?,
    val offerAvailable: Boolean,
    val buyerProtectionPrice: Price?,
    val deliveryPrice: Price?,
    val totalPrice: Price?
) {
    /**
     * Secondary constructor for the no-offer case, which leaves offerPrice null and offerAvailable
     * false.
     */
    constructor(
        adPrice: Price?,
        buyerProtectionPrice: Price?,
        deliveryPrice: Price?,
        totalPrice: Price?
    ) : this(adPrice, null, false, buyerProtectionPrice, deliveryPrice, totalPrice)
}
