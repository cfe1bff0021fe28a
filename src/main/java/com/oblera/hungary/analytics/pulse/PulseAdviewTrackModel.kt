/*
 * Ad view model whose non-null fields become acmh_-prefixed Pulse parameters; subject is public
 * but is kept out of the map.
 */
package com.oblera.hungary.analytics.pulse

data class PulseAdviewTrackModel(
    private var category: String? = null,
    private var listId: String? = null,
    private var adType: String? = null,
    private var topCategoryId: String? = null,
    private var region: String? = null,
    private var city: String? = null,
    private var zipCode: String? = null,
    private var price: String? = null,
    private var publisherAccountId: String? = null,
    private var publisherType: String? = null,
    val subject: String? = null,
    private var searchUuid: String? = null,
    private var searchExtensionString: String? = null,
    private var originChannel: String? = null,
    private var originCampaign: String? = null,
    private var originUrl: String? = null
) : AdditionalPulseParameters {
    /**
     * Each field is checked on its own, so any mix of nulls only drops keys; with every field null
     * the map is empty.
     */
    override fun convertToMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        category?.let { put("acmh_category", it) }
        listId?.let { put("acmh_list_id", it) }
        adType?.let { put("acmh_ad_type", it) }
        topCategoryId?.let { put("acmh_top_category_id", it) }
        // region, city and zipCode go out under acmh_location_ keys rather than their own names.
        region?.let { put("acmh_location_region", it) }
        city?.let { put("acmh_location_city", it) }
        zipCode?.let { put("acmh_location_postal_code", it) }
        // A price adds two entries, the price string as given and the currency fixed to HUF; a
        // null price adds neither, so the currency never appears alone.
        price?.let {
            put("acmh_price", it)
            put("acmh_currency", "HUF")
        }
        // publisherAccountId is sent under the shorter acmh_publisher_id key.
        publisherAccountId?.let { put("acmh_publisher_id", it) }
        publisherType?.let { put("acmh_publisher_type", it) }
        // subject is not sent to Pulse
        searchUuid?.let { put("acmh_search_id", it) }
        searchExtensionString?.let { put("acmh_search_extension", it) }
        // The three origin fields are independent, so any one can appear without the others.
        originChannel?.let { put("acmh_origin_channel", it) }
        originCampaign?.let { put("acmh_origin_campaign", it) }
        originUrl?.let { put("acmh_origin_url", it) }
    }

}
