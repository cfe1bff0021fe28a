/*
 * Fee entry with a nullable integer price and type.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkFee(
    @JsonAlias("price") val price: Int?,
    @JsonAlias("type") val type: String?
)
