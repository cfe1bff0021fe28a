package com.oblera.scm.evrezo.network.area.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each element can be turned into an Area by NetworkAreaToAreaMapper.
 */
data class NetworkAreas(
    @field:b_2("areas") val areas: List<NetworkArea>
)
