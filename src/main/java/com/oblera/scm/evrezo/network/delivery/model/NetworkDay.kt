package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * hours is a plain nullable string; no time format is enforced.
 */
data class NetworkDay(
    @b_2("hours")
    val hours: String?,
    @b_2("name")
    val name: String?
)
