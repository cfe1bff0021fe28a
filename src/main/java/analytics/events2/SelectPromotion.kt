/*
 * Promotion event named select_promotion that carries one promotion's tracking values.
 */
package analytics.events2

public data class SelectPromotion(
    override val promotionValues: PromotionTrackingValues
) : PromotionEvent {
    override val eventName: String
        get() = "select_promotion"
}
