package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/** A delivery provider (carrier) with the delivery types it offers. */
data class NetworkProvider(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("delivery_types")
    val deliveryTypes: List<NetworkDeliveryType>?
)
