/*
 * Wraps a basket total read from the JSON key "card", possibly null.
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkTotalPrice(
    @field:JsonAlias("card")
    val card: NetworkTotalPriceType?
)
