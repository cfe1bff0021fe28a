/*
 * Update-order payload where personal data is required, while bank account, pickup, sender,
 * delivery and billing parts are optional nulls by default.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkUpdateOrderRequestData(
    @SerializedName("bankAccountNumber") val bankAccountNumber: String? = null,
    @SerializedName("personalData") val personalData: NetworkPersonalData,
    @SerializedName("pickupAddress") val pickupAddress: NetworkPickupAddress? = null,
    @SerializedName("senderAddress") val senderAddress: NetworkSenderAddress? = null,
    @SerializedName("deliveryAddress") val deliveryAddress: NetworkDeliveryAddress? = null,
    @SerializedName("billing") val billing: NetworkBillingAddress? = null
)
