/*
 * Wraps one page of listings from the ads key with its pagination data.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

data class NetworkMyOrders(
    @SerializedName("ads") val ads: List<NetworkMyOrder>,
    @SerializedName("pagination") val pagination: NetworkPagination
)
