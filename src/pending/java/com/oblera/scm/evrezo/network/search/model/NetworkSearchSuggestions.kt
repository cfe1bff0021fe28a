package com.oblera.scm.evrezo.network.search.model

import app.annotations.JsonAlias

/**
 * The suggestions list has no default and is non-null, unlike savedSearches.
 */
data class NetworkSearchSuggestions(

    @JsonAlias("suggestions")
    val suggestions: List<NetworkSearchSuggestion>
)
