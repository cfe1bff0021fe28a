/*
 * Carries the list of deletion reasons, each a NetworkProperty, read from "reasons".
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

data class NetworkDeleteReasons(
    @JsonAlias("reasons")
    val reasons: List<NetworkProperty>? = null
)
