package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * order defaults to 0 and values to null, which is distinct from an empty list.
 */
data class NetworkParameter(
    @b_2("key")
    val key: String,
    @b_2("values")
    val values: List<NetworkProperty>?=null,
    @b_2("label")
    val label: String?=null,
    @b_2("order")
    val order: Int = 0,
)
