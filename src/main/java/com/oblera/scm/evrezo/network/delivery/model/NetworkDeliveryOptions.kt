/*
 * Holds a delivery options response. The annotations bind deliveryFeePayer and options to the JSON
 * keys deliveryPaidBy and deliveryOptions, whose names differ.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryOptions(
    @SerializedName("deliveryPaidBy")
    val deliveryFeePayer: String?,

    @SerializedName("deliveryOptions")
    val options: List<NetworkDeliveryOption>?,

    @SerializedName("deliveryStatus")
    val deliveryStatus: String?,
)
