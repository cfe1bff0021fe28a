package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b

/**
 * Wire keys are set per field, so orderID is read from "orderId".
 */
data class NetworkPaymentStatus(
    @field:b("orderId") val orderID: String,
    @field:b("paymentStatus") val paymentStatus: String,
    @field:b("paymentAmount") val paymentAmount: String,
    @field:b("statusUpdatedAt") val statusUpdatedAt: String,
    @field:b("message") val message: String
)
