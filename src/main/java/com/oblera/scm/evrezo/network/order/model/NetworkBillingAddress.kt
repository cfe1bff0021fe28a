/*
 * Gson model of an order's billing address. Each property is read from the JSON key of the same
 * name, and every field is nullable with a null default.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

public data class NetworkBillingAddress(
    @SerializedName("userType") public val userType: String? = null,
    @SerializedName("taxNumber") public val taxNumber: String? = null,
    @SerializedName("city") public val city: String? = null,
    @SerializedName("name") public val name: String? = null,
    @SerializedName("zipCode") public val zipCode: String? = null,
    @SerializedName("address") public val address: String? = null,
)
