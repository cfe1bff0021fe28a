/*
 * Sender address in which all four fields (address, city, name and zipCode) are required non-null
 * strings.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkSenderAddress(
    @SerializedName("address") val address: String,
    @SerializedName("city") val city: String,
    @SerializedName("name") val name: String,
    @SerializedName("zipCode") val zipCode: String
)
