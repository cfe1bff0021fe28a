package analytics.events2

import analytics.FirebaseAnalyticsEvent

/** A promotion shown or chosen on the home page, with its tracking values. */
interface PromotionEvent : FirebaseAnalyticsEvent {
    val promotionValues: PromotionTrackingValues
    val eventName: String

    override fun label(): String = eventName
}
