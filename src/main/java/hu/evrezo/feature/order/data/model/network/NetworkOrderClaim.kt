/*
 * Holds a claim raised on an order as Gson reads it from JSON, including customer service's
 * decision and reason and the resolution type.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * Only csDecision, csReason and resolutionType are nullable. orderId is an Int here, whereas
 * NetworkOrder holds its orderId as a Long.
 */
data class NetworkOrderClaim(
    @field:SerializedName("buyerAccountId")
    val buyerAccountId: Int,
    @field:SerializedName("channelId")
    val channelId: String,
    @field:SerializedName("claimId")
    val claimId: Int,
    @field:SerializedName("createdAt")
    val createdAt: String,
    @field:SerializedName("csDecision")
    val csDecision: String?,
    @field:SerializedName("csReason")
    val csReason: String?,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("orderId")
    val orderId: Int,
    @field:SerializedName("reason")
    val reason: String,
    @field:SerializedName("resolutionType")
    val resolutionType: String?,
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("updatedAt")
    val updatedAt: String
)
