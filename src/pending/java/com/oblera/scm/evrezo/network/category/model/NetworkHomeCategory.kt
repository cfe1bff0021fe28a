package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * Property iconUrl reads the key "iconURL". No field has a default value.
 */
data class NetworkHomeCategory(
    @field:JsonKey("id") val id: Int,
    @field:JsonKey("label") val label: String,
    @field:JsonKey("iconURL") val iconUrl: String
)
