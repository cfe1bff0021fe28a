package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Status and reason are required; offerId is nullable without a default, while state and both
 * amounts default to null.
 */
data class NetworkOfferOptions(
    @field:b_2("status") val status: String,
    @field:b_2("state") val state: String? = null,
    @field:b_2("reason") val reason: String,
    @field:b_2("offerId") val offerId: String?,
    @field:b_2("userOfferAmount") val userOfferAmount: Int? = null,
    @field:b_2("minimalOfferAmount") val minimalOfferAmount: Int? = null,
)
