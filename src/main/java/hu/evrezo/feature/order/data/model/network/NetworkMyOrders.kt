/*
 * Page of order entries together with the pagination data sent with them.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkMyOrders(
        @JsonAlias("ads") val ads: List<NetworkMyOrder>,
        @JsonAlias("pagination") val pagination: NetworkPagination
)
