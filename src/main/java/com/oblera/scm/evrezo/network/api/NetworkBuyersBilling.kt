/*
 * Mirrors a buyer's billing JSON object for Gson; each property maps to the JSON key of the same
 * name.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

/**
 * Only userType and taxNumber are declared nullable.
 */
data class NetworkBuyersBilling(
    @SerializedName("userType")    val userType: String?,
    @SerializedName("taxNumber")   val taxNumber: String?,
    @SerializedName("name")        val name: String,
    @SerializedName("zipCode")     val zipCode: String,
    @SerializedName("city")        val city: String,
    @SerializedName("address")     val address: String,
    @SerializedName("email")       val email: String
)
