package ecommerce

import analytics.FirebaseAnalyticsEvent
import analytics.events2.AdViewData
import analytics.events2.PromotionEvent
import app.ads3.Ad

// The e-commerce events EventTracker sends to Firebase, as the event classes of analytics.events2 are.

typealias ProductDetailsViewAnalyticsEvent = AdViewData

/** A buying step of an ad opened from a list, which also sends the list's name. */
interface AdProductDetailsViewAnalyticsEvent : AdViewData

typealias PromotionViewAnalyticsEvent = PromotionEvent

/** Ads put in the cart, each with its place in the list it was shown in. */
data class ProductsAddToCartAnalyticsEvent(val items: List<CartItem>) : FirebaseAnalyticsEvent {
    override fun label() = "add_to_cart"
}

data class CartItem(val ad: Ad, val position: Int, val listName: String?)
