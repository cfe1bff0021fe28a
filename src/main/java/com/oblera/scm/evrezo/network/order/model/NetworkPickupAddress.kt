package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable and defaults to null, so an instance with no arguments is valid.
 */
data class NetworkPickupAddress(
    @JsonName("address") val address: String? = null,
    @JsonName("addressType") val addressType: String? = null,
    @JsonName("city") val city: String? = null,
    @JsonName("deliveryProvider") val deliveryProvider: String? = null,
    @JsonName("name") val name: String? = null,
    @JsonName("zipCode") val zipCode: String? = null
)
