/*
 * Gson model of a region with an Int id and a name, neither nullable.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

data class NetworkRegion(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
