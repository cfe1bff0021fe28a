package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * adListId is required; either options object may be left out and then stays null.
 */
data class NetworkOrderAdInfo(
    @field:b_2("adListId") val adListId: Long,
    @field:b_2("orderOptions") val orderOptions: NetworkOrderOptions? = null,
    @field:b_2("offerOptions") val offerOptions: NetworkOfferOptions? = null,
)
