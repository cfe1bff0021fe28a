/*
 * Gson-mapped order result: message and numeric orderId are non-null, while the payment redirect
 * URL and transaction id may be absent.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkOrder(
    @SerializedName("message") val message: String,
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("paymentRedirectUrl") val paymentRedirectUrl: String?,
    @SerializedName("transactionId") val transactionId: String?
)
