package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only paymentRedirectUrl and transactionId may be null; message and orderId are always required.
 */
data class NetworkOrder(
    @JsonName("message") val message: String,
    @JsonName("orderId") val orderId: Long,
    @JsonName("paymentRedirectUrl") val paymentRedirectUrl: String?,
    @JsonName("transactionId") val transactionId: String?
)
