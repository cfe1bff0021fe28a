/*
 * Gson model of a keyed parameter with an optional list of NetworkProperty values, a label, and an
 * order that defaults to 0.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

data class NetworkParameter(
    @SerializedName("key")
    val key: String,
    @SerializedName("values")
    val values: List<NetworkProperty>?=null,
    @SerializedName("label")
    val label: String?=null,
    @SerializedName("order")
    val order: Int = 0,
)
