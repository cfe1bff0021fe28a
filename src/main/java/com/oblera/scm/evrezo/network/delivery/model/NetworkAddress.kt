package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle a partial address.
 */
data class NetworkAddress(
        @b_2("city")
        val city: String?,
        @b_2("street")
        val street: String?,
        @b_2("zip_code")
        val zipCode: String?
)
