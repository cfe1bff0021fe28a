/*
 * Describes an order's delivery for Gson JSON mapping: provider, destination type and name are
 * declared non-null, while zip code, city, address, delivery point id and comment may be null.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class Delivery(
    @field:SerializedName("deliveryProvider") val deliveryProvider: String,
    @field:SerializedName("toType") val toType: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("zipCode") val zipCode: String?,
    @field:SerializedName("city") val city: String?,
    @field:SerializedName("address") val address: String?,
    @field:SerializedName("deliveryPointId") val deliveryPointId: String?,
    @field:SerializedName("comment") val comment: String?,
)
