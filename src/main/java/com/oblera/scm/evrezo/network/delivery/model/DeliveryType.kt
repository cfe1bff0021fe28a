package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable, so callers must handle a missing id, name or price.
 */
data class DeliveryType(
    @c_2("id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("price") val price: Int?,
)
