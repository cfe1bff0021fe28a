/*
 * Event data for an ad, named add_to_wishlist; shipping price and delivery label default to null.
 */
package analytics.events2

import app.ads3.Ad

public data class AddToWishlist(
    override val ad: Ad,
    override val shippingPrice: Int? = null,
    override val deliveryOptionLabel: String? = null
) : AdViewData {
    override val eventName: String
        get() = "add_to_wishlist"
}
