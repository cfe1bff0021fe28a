package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * Neither field has a default, unlike the category classes, so both must be supplied.
 */
data class NetworkCategorySuggestions(
    @field:JsonKey("predictions") val predictions: List<NetworkPredictions>,
    @field:JsonKey("recognition") val recognition: NetworkRecognition
)
