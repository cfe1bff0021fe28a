/*
 * Post-ad step event named post_ad_step1, with image count and an optional subject.
 */
package app.analytics2

data class PostAdStep1(
    val imagesCount: Int,
    val subject: String?
) :PostAdStepEvent {
    override fun eventName(): String {
        return "post_ad_step1"
    }
}
