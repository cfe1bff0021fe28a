/*
 * Holds billing details that Gson reads from or writes to JSON, with each property mapped to the
 * key named in its SerializedName annotation.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class Billing(
    @field:SerializedName("userType") val userType: String,
    @field:SerializedName("taxNumber") val taxNumber: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("zipCode") val zipCode: String,
    @field:SerializedName("city") val city: String,
    @field:SerializedName("address") val address: String,
)
