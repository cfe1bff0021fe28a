/*
 * Converts the optional ad-form fields into acmh_ parameters, with one key per field and only for
 * non-null values.
 */
package com.oblera.hungary.analytics.pulse

data class PulseFormTrackModel(
    private val adTitle: String? = null,
    private val adCategoryPath: String? = null,
    private val adListId: String? = null,
    private val adType: String? = null,
    private val price: String? = null,
    private val pageType: String? = null,
    private val pageName: String? = null
) : AdditionalPulseParameters {

    /**
     * The declared return type is Map, so callers get a read-only view of the map filled here, and
     * every value stays the String passed in, price included.
     */
    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
        adTitle?.let { adTitle -> it["acmh_obj_name"] = adTitle }
        adCategoryPath?.let { adCategoryPath -> it["acmh_category_path"] = adCategoryPath }
        adListId?.let { adListId -> it["acmh_list_id"] = adListId }
        adType?.let { adType -> it["acmh_ad_type"] = adType }
        price?.let { price -> it["acmh_price"] = price }
        pageType?.let { pageType -> it["acmh_page_type"] = pageType }
        pageName?.let { pageName -> it["acmh_page_name"] = pageName }
    }
}
