package com.oblera.scm.evrezo.network.ad.model

import app.annotations.JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkProperty

/**
 * Reasons defaults to null, so callers must handle null and empty lists.
 */
data class NetworkDeleteReasons(
    @JsonAlias("reasons")
    val reasons: List<NetworkProperty>? = null
)
