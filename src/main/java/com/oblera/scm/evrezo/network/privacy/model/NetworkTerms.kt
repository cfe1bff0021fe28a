package com.oblera.scm.evrezo.network.privacy.model

import com.google.gson.annotations.SerializedName as b

/**
 * The defaults stand for terms not accepted, no links and empty text when a value is omitted.
 */
data class NetworkTerms(
    @b("termsAccepted") val termsAccepted: Boolean = false,
    @b("links") val links: List<NetworkLink> = emptyList(),
    @b("termsText") val termsText: String = "",
)
