/*
 * Holds an order's status and reason, plus an optional minimal delivery fee and buyer protection
 * fee as whole-number amounts, mapped to JSON by Gson.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkOrderOptions(
    @field:SerializedName("status") val status: String,
    @field:SerializedName("reason") val reason: String,
    @field:SerializedName("minimalDeliveryFee") val minimalDeliveryFee: Int? = null,
    @field:SerializedName("buyerProtectionFee") val buyerProtectionFee: Int? = null,
)
