/*
 * Describes one listing in a user's orders, with optional order info, optional offers and an offer
 * count.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

/**
 * The JSON key adListId fills the listId property.
 */
data class NetworkMyOrder(
    @SerializedName("adListId") val listId: Long,
    @SerializedName("productName") val productName: String,
    @SerializedName("type") val type: String,
    @SerializedName("order") val order: NetworkOrderInfo?,
    @SerializedName("offers") val offers: List<NetworkOffer>?,
    @SerializedName("offerCount") val offerCount: Int
)
