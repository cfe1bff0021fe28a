package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fees are nullable and default to null; status and reason must always be given.
 */
data class NetworkOrderOptions(
    @field:b_2("status") val status: String,
    @field:b_2("reason") val reason: String,
    @field:b_2("minimalDeliveryFee") val minimalDeliveryFee: Int? = null,
    @field:b_2("buyerProtectionFee") val buyerProtectionFee: Int? = null,
)
