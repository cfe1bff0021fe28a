/*
 * Maps one order claim from the network API's JSON into an immutable Kotlin value, with Gson
 * binding each property to the key named in its SerializedName annotation.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

/**
 * Only csDecision, csReason and resolutionType may be null; the ids are Ints and both timestamps
 * stay as the raw strings the service sends.
 */
data class NetworkOrderClaim(
    @SerializedName("buyerAccountId")
    val buyerAccountId: Int,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("claimId")
    val claimId: Int,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("csDecision")
    val csDecision: String?,
    @SerializedName("csReason")
    val csReason: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("orderId")
    val orderId: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("resolutionType")
    val resolutionType: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
)
