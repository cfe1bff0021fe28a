/*
 * Describes one address as Gson maps it. Every field is nullable, so any key missing from the JSON
 * leaves null.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkAddress(
    @SerializedName("address_id")
    val addressId: Int?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("zipcode")
    val zipcode: Int?,
    @SerializedName("address_name")
    val addressName: String?
)
