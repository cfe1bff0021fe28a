/*
 * Order update payload: required personal data plus optional bank account, pickup, sender,
 * delivery and billing parts.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

data class NetworkUpdateOrderRequestData(
    @SerializedName("bankAccountNumber")
    val bankAccountNumber: String? = null,
    @SerializedName("personalData")
    val personalData: NetworkPersonalData,
    @SerializedName("pickupAddress")
    val pickupAddress: NetworkPickupAddress? = null,
    @SerializedName("senderAddress")
    val senderAddress: NetworkSenderAddress? = null,
    @SerializedName("deliveryAddress")
    val deliveryAddress: NetworkDeliveryAddress? = null,
    @SerializedName("billing")
    val billing: NetworkBillingAddress? = null,
)
