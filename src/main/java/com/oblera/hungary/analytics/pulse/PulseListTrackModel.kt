/*
 * Collects a listing search's category, keywords, car filters, sorting, result count, location, ad
 * type, item list, search id and origin, and turns them into tracking parameters. convertToMap
 * builds a new map on each call with one ifAddKeyValue step per field under an acmh_ key. The
 * fields are private, so callers only see that map.
 */
package com.oblera.hungary.analytics.pulse

import com.google.gson.JsonArray

data class PulseListTrackModel(
    private var category: String? = null,
    private var keywords: String? = null,
    private var carBrand: String? = null,
    private var carModel: String? = null,
    private var carType: String? = null,
    private var sorting: String? = null,
    private var resultNumber: String? = null,
    private var region: String? = null,
    private var city: String? = null,
    private var adType: String? = null,
    private var listItems: JsonArray? = null,
    private var searchUuid: String? = null,
    private var searchExtensionString: String? = null,
    private var originChannel: String? = null,
    private var originCampaign: String? = null,
    private var originUrl: String? = null
) : AdditionalPulseParameters {
    /**
     * Values are typed as non-null Any, so a null field cannot appear as a value. resultNumber
     * goes out as a String under acmh_num_results, not as a number.
     */
    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>()
        .ifAddKeyValue("acmh_category", category)
        .ifAddKeyValue("acmh_keywords", keywords)
        .ifAddKeyValue("acmh_car_brand", carBrand)
        .ifAddKeyValue("acmh_car_model", carModel)
        .ifAddKeyValue("acmh_car_type", carType)
        .ifAddKeyValue("acmh_sorting", sorting)
        .ifAddKeyValue("acmh_num_results", resultNumber)
        .ifAddKeyValue("acmh_location_region", region)
        .ifAddKeyValue("acmh_location_city", city)
        .ifAddKeyValue("acmh_ad_type", adType)
        // Empty item lists are left out of the map
        .ifAddKeyValue("acmh_items", listItems) { it.size() > 0 }
        .ifAddKeyValue("acmh_search_id", searchUuid)
        .ifAddKeyValue("acmh_search_extension", searchExtensionString)
        .ifAddKeyValue("acmh_origin_channel", originChannel)
        .ifAddKeyValue("acmh_origin_campaign", originCampaign)
        .ifAddKeyValue("acmh_origin_url", originUrl
        )
}
