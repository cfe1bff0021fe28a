/*
 * Values describing one promotion; creativeName and creativeId must be passed, possibly null,
 * while creativeSlot defaults to Frontpage.
 */
package analytics.events2

public data class PromotionTrackingValues(
    val price: String? = null,

    val creativeSlot: String = "Frontpage",

    val creativeName: String?,

    val creativeId: String?,

    val promotionName: String,

    val promotionId: String? = null,
)
