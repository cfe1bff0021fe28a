/*
 * Wrapper that Gson fills from a JSON object whose "areas" array lists every area.
 */
package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName

data class NetworkAreas(
    @field:SerializedName("areas") val areas: List<NetworkArea>
)
