package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/** A delivery provider (carrier) with the delivery types it offers. */
data class NetworkProvider(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("delivery_types")
    val deliveryTypes: List<NetworkDeliveryType>?
)
