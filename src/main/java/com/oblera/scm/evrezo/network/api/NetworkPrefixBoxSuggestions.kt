/*
 * Holds the whole suggestion list as one object wrapping each suggestion.
 */
package com.oblera.scm.evrezo.network.api

data class NetworkPrefixBoxSuggestions(
    val suggestions: List<NetworkPrefixBoxSuggestion>
)
