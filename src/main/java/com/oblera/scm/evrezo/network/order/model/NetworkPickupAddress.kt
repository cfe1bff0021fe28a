/*
 * Pickup location with six optional strings, each defaulting to null, so callers may set any
 * subset, for example only city and zipCode.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkPickupAddress(
    @SerializedName("address") val address: String? = null,
    @SerializedName("addressType") val addressType: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("deliveryProvider") val deliveryProvider: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("zipCode") val zipCode: String? = null
)
