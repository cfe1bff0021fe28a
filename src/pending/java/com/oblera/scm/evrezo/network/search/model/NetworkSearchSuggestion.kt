package com.oblera.scm.evrezo.network.search.model

import app.annotations.JsonAlias

/**
 * Both type and value are required and kept as raw strings.
 */
data class NetworkSearchSuggestion(
    @JsonAlias("type")
    val type: String,

    @JsonAlias("value")
    val value: String
)
