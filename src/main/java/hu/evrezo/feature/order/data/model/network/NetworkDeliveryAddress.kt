/*
 * Delivery address model for an order, with provider, address type, delivery point id and a
 * free-text comment.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson uses, and
 * comment stays "" when its key is absent.
 */
data class NetworkDeliveryAddress(
        @JsonAlias("deliveryProvider") val deliveryProvider: String? = null,
        @JsonAlias("addressType") val addressType: String? = null,
        @JsonAlias("city") val city: String? = null,
        @JsonAlias("name") val name: String? = null,
        @JsonAlias("zipCode") val zipCode: String? = null,
        @JsonAlias("address") val address: String? = null,
        @JsonAlias("deliveryPointId") val deliveryPointId: String? = null,
        @JsonAlias("comment") val comment: String = ""
)
