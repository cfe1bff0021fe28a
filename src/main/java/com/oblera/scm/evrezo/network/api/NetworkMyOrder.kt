package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * order and offers may be null; offerCount is always a non-null number.
 */
data class NetworkMyOrder(
    @b_2("adListId") val listId: Long,
    @b_2("productName") val productName: String,
    @b_2("type") val type: String,
    @b_2("order") val order: NetworkOrderInfo?,
    @b_2("offers") val offers: List<NetworkOffer>?,
    @b_2("offerCount") val offerCount: Int
)
