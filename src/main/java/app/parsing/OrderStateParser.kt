package app.parsing

import analytics.events2.PromotionTrackingValues
import velleren.SuggestedAd

/**
 * R8's merged parser under this name: the Hilt graph builds kind 13 beside
 * the account manager's parsers and keeps nothing of it.
 */
class OrderStateParser(@JvmField val kind: Int) {
    /**
     * Kind 21 (the home page's suggested ads): an ad as the promotion item the list's tracking carries,
     * with the names the listener's ad click tracks it under.
     */
    fun toAdItem(ad: Any?): PromotionTrackingValues {
        val suggested = ad as SuggestedAd
        return PromotionTrackingValues(price = suggested.priceText, creativeSlot = suggested.title, creativeName = suggested.imageUrl,
            creativeId = suggested.listId.toString(), promotionName = "Neked aj\u00e1nljuk")
    }
}
