/*
 * Plain data holder for one suggestion: four String properties, compared by value.
 */
package com.oblera.scm.evrezo.network.api

data class NetworkPrefixBoxSuggestion(
    val text: String,
    val type: String,
    val displayText2: String,
    val id: String
)
