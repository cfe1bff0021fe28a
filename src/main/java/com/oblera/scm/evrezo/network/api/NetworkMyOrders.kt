package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds a non-null list of ads together with its pagination data.
 */
data class NetworkMyOrders(
    @b_2("ads") val ads: List<NetworkMyOrder>,
    @b_2("pagination") val pagination: NetworkPagination
)
