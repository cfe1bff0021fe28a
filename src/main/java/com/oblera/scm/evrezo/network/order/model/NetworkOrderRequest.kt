/*
 * Gson request body for placing an order on an ad list, carrying payment type, contact email and
 * phone, and optional billing and delivery blocks that default to null.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkOrderRequest(
    @SerializedName("adListId") val adListId: Long,
    @SerializedName("paymentType") val paymentType: String,
    @SerializedName("billing") val billing: Billing? = null,
    @SerializedName("delivery") val delivery: Delivery? = null,
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
)
