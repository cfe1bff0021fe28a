/*
 * Gson model of an order's delivery address. Each property is read from the JSON key of the same
 * name. Every field is a nullable string defaulting to null, except comment.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

/**
 * comment is declared non-nullable and defaults to an empty string rather than null.
 */
public data class NetworkDeliveryAddress(
    @SerializedName("deliveryProvider") public val deliveryProvider: String? = null,
    @SerializedName("addressType") public val addressType: String? = null,
    @SerializedName("city") public val city: String? = null,
    @SerializedName("name") public val name: String? = null,
    @SerializedName("zipCode") public val zipCode: String? = null,
    @SerializedName("address") public val address: String? = null,
    @SerializedName("deliveryPointId") public val deliveryPointId: String? = null,
    @SerializedName("comment") public val comment: String = "",
)
