/*
 * Data holder for an analytics event named post_ad_submit, describing a submitted ad; price, city
 * label, company name and phone may be null, and every other field is required.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class PostAdSubmit(
    val adId: Long,
    val subject: String,
    val categoryLabel: String,
    val price: Long?,
    val cityLabel: String?,
    val imagesCount: Int,
    val adTypeLabel: String,
    val isCompany: Boolean,
    val companyName: String?,
    val hasDelivery: Boolean,
    val email: String,
    val phone: String?
): NamedItem {
    override fun eventName(): String {
        return "post_ad_submit"
    }
}
