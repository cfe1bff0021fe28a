/*
 * Event data for an ad with its shipping price and delivery label, named add_payment_info.
 */
package analytics.events2

import app.ads3.Ad

public data class AddPaymentInfo(
    override val ad: Ad,
    override val shippingPrice: Int,
    override val deliveryOptionLabel: String?
) : AdViewData {
    override val eventName: String
        get() = "add_payment_info"
}
