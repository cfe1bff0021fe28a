package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/** One package point: its id, name, address, description and opening hours. */
data class NetworkPoint(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: NetworkAddress?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("opening_hours")
    val openingHours: NetworkOpeningHours?
)
