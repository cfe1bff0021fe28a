package analytics.events2

import analytics.FirebaseAnalyticsEvent
import app.ads3.Ad

/** A step of buying an ad (wishlist, shipping, payment, purchase) with its shipping price and label. */
interface AdViewData : FirebaseAnalyticsEvent {
    val ad: Ad
    val shippingPrice: Int?
    val deliveryOptionLabel: String?
    val eventName: String

    override fun label(): String = eventName
}
