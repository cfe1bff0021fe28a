/*
 * Gson model of one city in an area, with its geosearch id, label and a list of integer zipcodes.
 */
package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName

data class NetworkCity(
    @field:SerializedName("geosearch_id") val geoId: Int,
    @field:SerializedName("label") val name: String,
    @field:SerializedName("zipcodes") val zipcodes: List<Int>
)
