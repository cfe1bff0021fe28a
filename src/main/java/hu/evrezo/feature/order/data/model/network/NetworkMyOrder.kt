/*
 * One entry in the user's order list: a listing with its order info and offers.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * listId is read from the JSON key adListId, and order and offers may be null.
 */
data class NetworkMyOrder(
    @JsonAlias("adListId") val listId: Long,
    @JsonAlias("productName") val productName: String,
    @JsonAlias("type") val type: String,
    @JsonAlias("order") val order: NetworkOrderInfo?,
    @JsonAlias("offers") val offers: List<NetworkOffer>?,
    @JsonAlias("offerCount") val offerCount: Int
)
