/*
 * Gson model of one search suggestion, a type string paired with its value.
 */
package com.oblera.scm.evrezo.network.search.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkSearchSuggestion(
    @JsonAlias("type")
    val type: String,

    @JsonAlias("value")
    val value: String
)
