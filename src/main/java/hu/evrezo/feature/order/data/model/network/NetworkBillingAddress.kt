/*
 * Billing address read from the network, where every field is nullable and defaults to null, so
 * any JSON key may be absent.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkBillingAddress(
    @JsonAlias("userType") val userType: String? = null,
    @JsonAlias("taxNumber") val taxNumber: String? = null,
    @JsonAlias("city") val city: String? = null,
    @JsonAlias("name") val name: String? = null,
    @JsonAlias("zipCode") val zipCode: String? = null,
    @JsonAlias("address") val address: String? = null
)
