/*
 * Maps one order's delivery details from the network API's JSON into an immutable Kotlin value,
 * with Gson binding each property to its SerializedName key.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

/**
 * Every one of the eleven fields is nullable, so a response that omits any key still deserializes
 * with null there; data-class equality and copy cover all eleven.
 */
data class NetworkOrderDelivery(
    @SerializedName("trackingId")
    val trackingId: String?,
    @SerializedName("deliveryDirection")
    val deliveryDirection: String?,
    @SerializedName("pickupAddress")
    val pickupAddress: String?,
    @SerializedName("pickupLabel")
    val pickupLabel: String?,
    @SerializedName("providerLabel")
    val providerLabel: String?,
    @SerializedName("deliveryAddress")
    val deliveryAddress: String?,
    @SerializedName("deliveryLabel")
    val deliveryLabel: String?,
    @SerializedName("trackingUrl")
    val trackingUrl: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("deliveryType")
    val deliveryType: String?,
)
