package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * userType and taxNumber may be absent; the other five fields are non-null.
 */
data class NetworkBuyersBilling(
    @b_2("userType")    val userType: String?,
    @b_2("taxNumber")   val taxNumber: String?,
    @b_2("name")        val name: String,
    @b_2("zipCode")     val zipCode: String,
    @b_2("city")        val city: String,
    @b_2("address")     val address: String,
    @b_2("email")       val email: String
)
