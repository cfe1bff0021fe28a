package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only comment is non-null, defaulting to an empty string; every other field defaults to null.
 */
public data class NetworkDeliveryAddress(
    @b_2("deliveryProvider") public val deliveryProvider: String? = null,
    @b_2("addressType") public val addressType: String? = null,
    @b_2("city") public val city: String? = null,
    @b_2("name") public val name: String? = null,
    @b_2("zipCode") public val zipCode: String? = null,
    @b_2("address") public val address: String? = null,
    @b_2("deliveryPointId") public val deliveryPointId: String? = null,
    @b_2("comment") public val comment: String = "",
)
