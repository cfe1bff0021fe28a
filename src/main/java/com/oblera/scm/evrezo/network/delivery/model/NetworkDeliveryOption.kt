/*
 * Describes one delivery option read by Gson. Only termsUrl is declared nullable, so the other
 * keys are expected in each entry.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryOption(
    @SerializedName("type")
    val type: String,

    @SerializedName("label")
    val label: String,

    @SerializedName("price")
    val price: Int,

    @SerializedName("provider")
    val provider: String,

    @SerializedName("termsUrl")
    val termsUrl: String?,
)
