/*
 * Maps each category key to an integer from the "category" JSON object; null when absent.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkCountable(
    @JsonAlias("category")
    val category: Map<String, Int>? = null
)
