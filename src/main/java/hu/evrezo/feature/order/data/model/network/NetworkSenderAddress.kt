/*
 * Sender address for an order update; unlike the pickup address, all four strings are required.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

data class NetworkSenderAddress(
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("zipCode")
    val zipCode: String,
)
