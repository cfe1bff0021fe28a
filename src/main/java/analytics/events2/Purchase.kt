/*
 * Event data for an ad with shipping price and delivery label, named purchase.
 */
package analytics.events2

import app.ads3.Ad

public data class Purchase(
    override val ad: Ad,
    override val shippingPrice: Int,
    override val deliveryOptionLabel: String?
) : AdViewData {
    override val eventName: String
        get() = "purchase"
}
