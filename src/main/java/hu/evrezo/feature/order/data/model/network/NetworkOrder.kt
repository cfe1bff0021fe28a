/*
 * Holds the server's reply after an order is placed, as Gson reads it from JSON.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * paymentRedirectUrl and transactionId are nullable, so a reply can carry neither.
 */
data class NetworkOrder(
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("orderId")
    val orderId: Long,
    @field:SerializedName("paymentRedirectUrl")
    val paymentRedirectUrl: String?,
    @field:SerializedName("transactionId")
    val transactionId: String?
)
