package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only paymentRedirectUrl and transactionId are nullable. orderId is a Long here.
 */
data class NetworkOrder(
    @field:b_2("message")
    val message: String,
    @field:b_2("orderId")
    val orderId: Long,
    @field:b_2("paymentRedirectUrl")
    val paymentRedirectUrl: String?,
    @field:b_2("transactionId")
    val transactionId: String?
)
