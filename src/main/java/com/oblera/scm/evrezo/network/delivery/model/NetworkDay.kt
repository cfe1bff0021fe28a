/*
 * Pairs a day name with its hours text as parsed from JSON; either may be null.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkDay(
    @SerializedName("hours")
    val hours: String?,
    @SerializedName("name")
    val name: String?
)
