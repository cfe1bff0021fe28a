package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only personalData is required; bank account, pickup, sender, delivery and billing default to
 * null and may be left out.
 */
data class NetworkUpdateOrderRequestData(
    @JsonName("bankAccountNumber") val bankAccountNumber: String? = null,
    @JsonName("personalData") val personalData: NetworkPersonalData,
    @JsonName("pickupAddress") val pickupAddress: NetworkPickupAddress? = null,
    @JsonName("senderAddress") val senderAddress: NetworkSenderAddress? = null,
    @JsonName("deliveryAddress") val deliveryAddress: NetworkDeliveryAddress? = null,
    @JsonName("billing") val billing: NetworkBillingAddress? = null
)
