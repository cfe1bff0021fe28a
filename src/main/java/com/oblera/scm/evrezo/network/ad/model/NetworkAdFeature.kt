package com.oblera.scm.evrezo.network.ad.model

import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import com.google.gson.annotations.SerializedName as b_2

/**
 * active and available default to false; price has no default, so it must always be supplied.
 */
data class NetworkAdFeature(
    @b_2("type")
    val type: String,
    @b_2("label")
    val label: String,
    @b_2("active")
    val active: Boolean = false,
    @b_2("available")
    val available: Boolean = false,
    @b_2("price")
    val price: NetworkFeaturePrice,
    @b_2("active_until")
    val activeUntil: String? = null,
    @b_2("parameters")
    val parameters: List<NetworkParameter>? = null,
)
