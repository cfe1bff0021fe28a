/*
 * Gson model of one area: JSON "value" becomes id, "label" becomes name, with its cities.
 */
package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName

data class NetworkArea(
    @field:SerializedName("value") val id: Int,
    @field:SerializedName("label") val name: String,
    @field:SerializedName("cities") val cities: List<NetworkCity>
)
