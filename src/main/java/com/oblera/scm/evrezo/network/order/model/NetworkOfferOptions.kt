/*
 * Carries an offer's status and reason, with an optional state, offer id and amounts, mapped to
 * JSON keys by Gson.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults let Kotlin callers omit state and both amounts, which then stay null.
 */
data class NetworkOfferOptions(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("state") val state: String? = null,
    @field:SerializedName("reason") val reason: String,
    @field:SerializedName("offerId") val offerId: String?,
    @field:SerializedName("userOfferAmount") val userOfferAmount: Int? = null,
    @field:SerializedName("minimalOfferAmount") val minimalOfferAmount: Int? = null,
)
