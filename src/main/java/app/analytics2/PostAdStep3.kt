/*
 * Post-ad step event named post_ad_step3, with location, price and a company flag.
 */
package app.analytics2

data class PostAdStep3(
    val location: String,
    val price: Long,
    val isCompany: Boolean
) :PostAdStepEvent {
    override fun eventName(): String {
        return "post_ad_step3"
    }
}
