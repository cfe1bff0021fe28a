/*
 * Gson model of a suggestion response: a nullable title and an optional list of suggested ads.
 */
package com.oblera.scm.evrezo.network.suggestion.model

import com.google.gson.annotations.SerializedName

data class NetworkVelleRen(
    @SerializedName("ads")
    val ads: List<NetworkSuggestedAd>? = null,
    @SerializedName("title")
    val title: String?
)
