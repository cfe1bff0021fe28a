/*
 * Gson wrapper for a saved-search list; the list may be null and total defaults to 0.
 */
package com.oblera.scm.evrezo.network.search.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkSavedSearches(
    @JsonAlias("saved_searches")
    val savedSearches: List<NetworkSavedSearch>? = null,

    @JsonAlias("total")
    val total: Int = 0
)
