/*
 * Holds one order line parsed by Gson from JSON; the key imageUrl fills imageId, and every field
 * is nullable, so an absent key leaves null.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as FieldName

data class NetworkOrderItem (
    @field:FieldName("imageUrl") val imageId: String?,
    @field:FieldName("categoryId") val categoryId: Int?,
    @field:FieldName("packageSize") val packageSize: String?,
    @field:FieldName("name") val name: String?,
    @field:FieldName("fullPrice") val fullPrice: Int?,
    @field:FieldName("price") val price: Int?,
)
