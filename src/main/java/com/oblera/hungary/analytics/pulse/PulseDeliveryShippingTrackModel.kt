/*
 * Builds the parameter map for shipping events from six optional strings, each copied under its
 * own acmh_ key only when non-null.
 */
package com.oblera.hungary.analytics.pulse

data class PulseDeliveryShippingTrackModel(
    private val shippingModel: String? = null,
    private val shippingDestination: String? = null,
    private val shippingOrigin: String? = null,
    private val subject: String? = null,
    private val listId: String? = null,
    private val categoryPath: String? = null
) : AdditionalPulseParameters {

    /**
     * A fresh map is filled on each call, so an all-null model yields an empty map; for example,
     * only listId "123" gives {acmh_list_id=123}.
     */
    override fun convertToMap() = mutableMapOf<String, Any>().also { map ->
        shippingModel?.let { shippingModel ->
            map["acmh_shipping_model"] = shippingModel
        }
        shippingDestination?.let { shippingDestination ->
            map["acmh_shipping_destination"] = shippingDestination
        }
        shippingOrigin?.let { shippingOrigin ->
            map["acmh_shipping_origin"] = shippingOrigin
        }
        subject?.let { subject ->
            map["acmh_page_name"] = subject
        }
        listId?.let { listId ->
            map["acmh_list_id"] = listId
        }
        categoryPath?.let { categoryPath ->
            map["acmh_category_path"] = categoryPath
        }
    }
}
