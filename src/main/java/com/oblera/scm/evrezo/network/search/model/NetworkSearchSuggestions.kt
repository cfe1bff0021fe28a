/*
 * Gson wrapper holding the list of search suggestions under the suggestions key.
 */
package com.oblera.scm.evrezo.network.search.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkSearchSuggestions(

    @JsonAlias("suggestions")
    val suggestions: List<NetworkSearchSuggestion>
)
