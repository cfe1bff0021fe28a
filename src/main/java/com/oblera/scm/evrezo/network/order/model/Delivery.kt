package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only provider, destination type and name are required; address fields, delivery point id and
 * comment may be null.
 */
data class Delivery(
    @field:b_2("deliveryProvider") val deliveryProvider: String,
    @field:b_2("toType") val toType: String,
    @field:b_2("name") val name: String,
    @field:b_2("zipCode") val zipCode: String?,
    @field:b_2("city") val city: String?,
    @field:b_2("address") val address: String?,
    @field:b_2("deliveryPointId") val deliveryPointId: String?,
    @field:b_2("comment") val comment: String?,
)
