/*
 * Holds one ad's details as Gson parses them from JSON, with each property filled from the key
 * named in its SerializedName annotation; every property is nullable, so a missing key leaves it
 * null.
 */
package com.oblera.scm.evrezo.features.messaging.data.model

import com.google.gson.annotations.SerializedName

data class MessagingAdInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("subject") val subject: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("url") private val adUrl: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("categoryIds") val categoryIds: List<String>?,
    @SerializedName("customParameters") val customParameters: Map<String, String>?
)
