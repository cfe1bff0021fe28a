package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A city with an empty zipcodes list produces no City entry when mapped.
 */
data class NetworkCity(
    @field:b_2("geosearch_id") val geoId: Int,
    @field:b_2("label") val name: String,
    @field:b_2("zipcodes") val zipcodes: List<Int>
)
