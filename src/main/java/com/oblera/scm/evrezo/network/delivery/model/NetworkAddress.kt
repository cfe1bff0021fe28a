/*
 * Holds an address that Gson parses from JSON; each field is nullable, so a missing key yields
 * null.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkAddress(
        @SerializedName("city")
        val city: String?,
        @SerializedName("street")
        val street: String?,
        @SerializedName("zip_code")
        val zipCode: String?
)
