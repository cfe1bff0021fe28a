package com.oblera.scm.evrezo.network.ad.model

import app.annotations.JsonAlias

/**
 * Maps category keys to integer counts; the map itself may be null.
 */
data class NetworkCountable(
    @JsonAlias("category")
    val category: Map<String, Int>? = null
)
