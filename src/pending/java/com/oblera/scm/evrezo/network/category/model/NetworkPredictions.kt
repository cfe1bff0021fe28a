package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * The singular key "category" holds a list of suggestions, empty by default.
 */
data class NetworkPredictions(
    @field:JsonKey("category") val categories: List<NetworkCategorySuggestion> = emptyList()
)
