/*
 * Collects optional inserted-ad fields into a map of acmh_ parameters, adding each key only when
 * its field is non-null, and price also adds a fixed currency.
 */
package com.oblera.hungary.analytics.pulse

data class PulseInsertedAdTrackModel(
    private val adId: String? = null,
    val subject: String? = null,
    private val category: String? = null,
    private val adType: String? = null,
    private val region: String? = null,
    private val city: String? = null,
    private val zipCode: String? = null,
    private val price: String? = null,
    private val publisherType: String? = null,
    private val publisherId: String? = null,
    private val shippingProvider: String? = null,
    private val hasDelivery: String? = null
) : AdditionalPulseParameters {

    /**
     * A new map is built on each call, and since mutableMapOf keeps insertion order, keys follow
     * the statements below rather than the constructor order.
     */
    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
        category?.let { category -> map["acmh_category"] = category }
        adId?.let { adId -> map["acmh_ad_id"] = adId }
        adType?.let { adType -> map["acmh_ad_type"] = adType }
        region?.let { region -> map["acmh_location_region"] = region }
        city?.let { city -> map["acmh_location_city"] = city }
        zipCode?.let { zipCode -> map["acmh_location_postal_code"] = zipCode }
        price?.let { price ->
            map["acmh_price"] = price
            // Currency is written only alongside a price, so a null price leaves out both keys;
            // for example, price "5000" yields acmh_price=5000 and acmh_currency=HUF.
            map["acmh_currency"] = "HUF"
        }
        publisherId?.let { publisherId -> map["acmh_publisher_id"] = publisherId }
        publisherType?.let { publisherType -> map["acmh_publisher_type"] = publisherType }
        shippingProvider?.let { shippingProvider -> map["acmh_shipping_provider"] = shippingProvider }
        hasDelivery?.let { hasDelivery -> map["acmh_has_delivery"] = hasDelivery }
    }
}
