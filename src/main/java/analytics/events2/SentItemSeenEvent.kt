package analytics.events2

import analytics.FirebaseAnalyticsEvent
import ecommerce.CartItem

/**
 * A listing's ads that a loaded page showed (the saved search and
 * vendor listings send it; the vendor listing names it ListedAdsEvent).
 */
data class SentItemSeenEvent(val items: List<CartItem>) : FirebaseAnalyticsEvent {
    override fun label() = "view_item_list"
}
