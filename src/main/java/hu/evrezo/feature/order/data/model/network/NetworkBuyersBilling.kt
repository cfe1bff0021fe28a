/*
 * Buyer's billing details with email, where only userType and taxNumber are nullable.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Gson builds this class without running its constructor, so a missing key can still leave a
 * non-null field null.
 */
data class NetworkBuyersBilling(
    @JsonAlias("userType") val userType: String?,
    @JsonAlias("taxNumber") val taxNumber: String?,
    @JsonAlias("name") val name: String,
    @JsonAlias("zipCode") val zipCode: String,
    @JsonAlias("city") val city: String,
    @JsonAlias("address") val address: String,
    @JsonAlias("email") val email: String
)
