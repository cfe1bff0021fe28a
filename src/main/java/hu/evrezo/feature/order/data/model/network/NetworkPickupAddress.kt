/*
 * Pickup point sent as JSON: address, city, zip code, name, address type and delivery provider.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any subset may be set.
 */
data class NetworkPickupAddress(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("addressType")
    val addressType: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("deliveryProvider")
    val deliveryProvider: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("zipCode")
    val zipCode: String? = null,
)
