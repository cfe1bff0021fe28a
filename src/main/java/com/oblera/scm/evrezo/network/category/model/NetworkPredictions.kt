/*
 * Gson model for one prediction group, whose suggestions come from the singular JSON key
 * "category".
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkPredictions(
    @field:SerializedName("category") val categories: List<NetworkCategorySuggestion> = emptyList()
)
