package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle a delivery that carries no tracking, address,
 * label or provider values at all.
 */
data class NetworkOrderDelivery(
    @b_2("trackingId")
    val trackingId: String?,
    @b_2("deliveryDirection")
    val deliveryDirection: String?,
    @b_2("pickupAddress")
    val pickupAddress: String?,
    @b_2("pickupLabel")
    val pickupLabel: String?,
    @b_2("providerLabel")
    val providerLabel: String?,
    @b_2("deliveryAddress")
    val deliveryAddress: String?,
    @b_2("deliveryLabel")
    val deliveryLabel: String?,
    @b_2("trackingUrl")
    val trackingUrl: String?,
    @b_2("label")
    val label: String?,
    @b_2("provider")
    val provider: String?,
    @b_2("deliveryType")
    val deliveryType: String?,
)
