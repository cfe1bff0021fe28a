/*
 * Gson wrapper for the response body's promotions list, read by the promotion gateway.
 */
package com.oblera.scm.evrezo.network.promotion.model

import com.google.gson.annotations.SerializedName

data class NetworkPromotions(
    @field:SerializedName("promotions") val promotions: List<NetworkPromotion>
)
