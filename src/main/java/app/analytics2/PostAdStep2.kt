/*
 * Post-ad step event named post_ad_step2, carrying the category name and ad type.
 */
package app.analytics2

data class PostAdStep2(
    val categoryName: String,
    val adType: String
) :PostAdStepEvent {
    override fun eventName(): String {
        return "post_ad_step2"
    }
}
