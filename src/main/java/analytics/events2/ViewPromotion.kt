/*
 * Promotion event named view_promotion that carries one promotion's tracking values.
 */
package analytics.events2

public data class ViewPromotion(
    override val promotionValues: PromotionTrackingValues
) : PromotionEvent {
    override val eventName: String
        get() = "view_promotion"
}
