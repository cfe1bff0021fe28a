/*
 * Gson model of the terms payload; defaults are false, no links and empty text.
 */
package com.oblera.scm.evrezo.network.privacy.model

import com.google.gson.annotations.SerializedName

data class NetworkTerms(
    @SerializedName("termsAccepted") val termsAccepted: Boolean = false,
    @SerializedName("links") val links: List<NetworkLink> = emptyList(),
    @SerializedName("termsText") val termsText: String = "",
)
