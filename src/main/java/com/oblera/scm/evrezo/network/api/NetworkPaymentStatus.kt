/*
 * Gson-mapped order payment status; `@field:` puts each JSON key on the backing field, and every
 * value, even amount and time, stays a String.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

data class NetworkPaymentStatus(
    @field:SerializedName("orderId") val orderID: String,
    @field:SerializedName("paymentStatus") val paymentStatus: String,
    @field:SerializedName("paymentAmount") val paymentAmount: String,
    @field:SerializedName("statusUpdatedAt") val statusUpdatedAt: String,
    @field:SerializedName("message") val message: String
)
