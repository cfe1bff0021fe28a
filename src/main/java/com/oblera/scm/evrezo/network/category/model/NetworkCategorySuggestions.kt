/*
 * Gson model for a suggestion response: prediction groups plus metadata about the recognition
 * service that produced them.
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkCategorySuggestions(
    @field:SerializedName("predictions") val predictions: List<NetworkPredictions>,
    @field:SerializedName("recognition") val recognition: NetworkRecognition
)
