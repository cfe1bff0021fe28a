package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable but have no defaults, so each must be passed explicitly.
 */
data class NetworkProperty(
    @b_2("value")
    val value: String?,
    @b_2("label")
    val label: String?,
)
