package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only csDecision, csReason and resolutionType may be null; all other fields, including createdAt
 * and updatedAt kept as unparsed strings, are non-null.
 */
data class NetworkOrderClaim(
    @b_2("buyerAccountId")
    val buyerAccountId: Int,
    @b_2("channelId")
    val channelId: String,
    @b_2("claimId")
    val claimId: Int,
    @b_2("createdAt")
    val createdAt: String,
    @b_2("csDecision")
    val csDecision: String?,
    @b_2("csReason")
    val csReason: String?,
    @b_2("description")
    val description: String,
    @b_2("orderId")
    val orderId: Int,
    @b_2("reason")
    val reason: String,
    @b_2("resolutionType")
    val resolutionType: String?,
    @b_2("status")
    val status: String,
    @b_2("updatedAt")
    val updatedAt: String,
)
