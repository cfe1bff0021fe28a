/*
 * Gson model carrying only the id returned for a created draft ad.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName

data class NetworkCreateDraftAd(
    @SerializedName("id")
    val id: String
)
