package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/** One package point: its id, name, address, description and opening hours. */
data class NetworkPoint(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("address")
    val address: NetworkAddress?,
    @b_2("description")
    val description: String?,
    @b_2("opening_hours")
    val openingHours: NetworkOpeningHours?
)
