/*
 * Gson model for one home category entry with an id, a label and an icon URL read from the
 * "iconURL" key.
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkHomeCategory(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("label") val label: String,
    @field:SerializedName("iconURL") val iconUrl: String
)
