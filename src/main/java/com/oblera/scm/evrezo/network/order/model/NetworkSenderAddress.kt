package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Unlike the pickup address, all four fields are required and non-null.
 */
data class NetworkSenderAddress(
    @JsonName("address") val address: String,
    @JsonName("city") val city: String,
    @JsonName("name") val name: String,
    @JsonName("zipCode") val zipCode: String
)
