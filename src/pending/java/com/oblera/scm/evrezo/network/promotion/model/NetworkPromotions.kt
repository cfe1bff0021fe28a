package com.oblera.scm.evrezo.network.promotion.model

import json.JsonKey

/**
 * Wraps the "promotions" array of the response body.
 */
data class NetworkPromotions(
    @field:JsonKey("promotions") val promotions: List<NetworkPromotion>
)
