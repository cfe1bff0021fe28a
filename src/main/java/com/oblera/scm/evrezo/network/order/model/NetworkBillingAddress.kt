package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an instance can be built with none set.
 */
public data class NetworkBillingAddress(
    @b_2("userType") public val userType: String? = null,
    @b_2("taxNumber") public val taxNumber: String? = null,
    @b_2("city") public val city: String? = null,
    @b_2("name") public val name: String? = null,
    @b_2("zipCode") public val zipCode: String? = null,
    @b_2("address") public val address: String? = null,
)
