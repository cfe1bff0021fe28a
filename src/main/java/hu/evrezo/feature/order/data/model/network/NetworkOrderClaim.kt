package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only csDecision, csReason and resolutionType are nullable. Timestamps stay raw strings, and
 * orderId is an Int, unlike the Long in NetworkOrder.
 */
data class NetworkOrderClaim(
    @field:b_2("buyerAccountId")
    val buyerAccountId: Int,
    @field:b_2("channelId")
    val channelId: String,
    @field:b_2("claimId")
    val claimId: Int,
    @field:b_2("createdAt")
    val createdAt: String,
    @field:b_2("csDecision")
    val csDecision: String?,
    @field:b_2("csReason")
    val csReason: String?,
    @field:b_2("description")
    val description: String,
    @field:b_2("orderId")
    val orderId: Int,
    @field:b_2("reason")
    val reason: String,
    @field:b_2("resolutionType")
    val resolutionType: String?,
    @field:b_2("status")
    val status: String,
    @field:b_2("updatedAt")
    val updatedAt: String
)
