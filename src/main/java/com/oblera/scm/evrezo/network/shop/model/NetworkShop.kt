/*
 * One shop as Gson reads it from the API, where image and paidPosition may be null.
 */
package com.oblera.scm.evrezo.network.shop.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkShop(
    @JsonAlias("ad_count") val adCount: Int,
    @JsonAlias("image") val image: String?,
    @JsonAlias("name") val name: String,
    @JsonAlias("paid_position") val paidPosition: Boolean?,
    @JsonAlias("slug") val slug: String
)
