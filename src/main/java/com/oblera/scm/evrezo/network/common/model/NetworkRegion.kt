package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required, and data class equality compares id and name together.
 */
data class NetworkRegion(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String
)
