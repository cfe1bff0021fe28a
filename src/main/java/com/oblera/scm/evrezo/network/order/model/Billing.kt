package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All six billing fields are non-null, so each one must be supplied.
 */
data class Billing(
    @field:b_2("userType") val userType: String,
    @field:b_2("taxNumber") val taxNumber: String,
    @field:b_2("name") val name: String,
    @field:b_2("zipCode") val zipCode: String,
    @field:b_2("city") val city: String,
    @field:b_2("address") val address: String,
)
