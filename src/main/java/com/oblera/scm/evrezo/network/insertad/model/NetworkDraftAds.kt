/*
 * Gson wrapper whose ads field holds a list of NetworkDraftAd entries.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName

data class NetworkDraftAds(
    @SerializedName("ads")
    val ads: List<NetworkDraftAd>
)
