package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries just the offer id, which can never be null here.
 */
data class NetworkCreateOffer(
    @field:b_2("offerId") val offerId: String,
)
