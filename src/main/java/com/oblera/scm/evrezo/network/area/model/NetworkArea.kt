package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each city can list several zipcodes, and mapping to an Area produces one City per zipcode.
 */
data class NetworkArea(
    @field:b_2("value") val id: Int,
    @field:b_2("label") val name: String,
    @field:b_2("cities") val cities: List<NetworkCity>
)
