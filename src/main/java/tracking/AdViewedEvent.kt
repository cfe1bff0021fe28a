package tracking

import app.ads3.Ad
import ecommerce.AdProductDetailsViewAnalyticsEvent

/**
 * The ad page's viewed event, sent once the ad loads (app.chat.handlers.LambdaDispatcher kind 8):
 * EventTracker's product details view, Firebase's view_item with the ad as its one item and the
 * name of the list it was opened from.
 */
data class AdViewedEvent(
    override val ad: Ad,
    override val shippingPrice: Int? = null,
    override val deliveryOptionLabel: String? = null,
) : AdProductDetailsViewAnalyticsEvent {
    override val eventName: String
        get() = "view_item"
}
