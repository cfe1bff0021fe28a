/*
 * Gson model of one feature an ad can have, with its price and state flags.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import com.google.gson.annotations.SerializedName

/**
 * activeUntil stays the raw server string and parameters may be absent, so consumers must parse
 * the one and null-check the other.
 */
data class NetworkAdFeature(
    @SerializedName("type")
    val type: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("available")
    val available: Boolean = false,
    @SerializedName("price")
    val price: NetworkFeaturePrice,
    @SerializedName("active_until")
    val activeUntil: String? = null,
    @SerializedName("parameters")
    val parameters: List<NetworkParameter>? = null,
)
