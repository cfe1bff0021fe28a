/*
 * Gson maps a response's top-level "ad" object onto this single-field wrapper.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkAdResponse(
    @JsonAlias("ad")
    val ad: NetworkAd
)
