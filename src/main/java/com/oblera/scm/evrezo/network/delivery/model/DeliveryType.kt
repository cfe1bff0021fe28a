/*
 * Gson-read delivery option; id, name and price stay null when their JSON keys are absent.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class DeliveryType(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: Int?,
)
