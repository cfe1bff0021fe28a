package com.oblera.scm.evrezo.network.category.model

import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import serialization.JsonKey

/**
 * Recursive tree node: children reuse this type under the same "categories" key as the root.
 * Parent defaults to null, and the other fields to zero, empty or false.
 */
data class NetworkCategory(
    @field:JsonKey("id") val id: Int = 0,
    @field:JsonKey("name") val name: String = "",
    @field:JsonKey("level") val level: Int = 0,
    @field:JsonKey("order") val order: Int = 0,
    @field:JsonKey("parent") val parent: Int? = null,
    @field:JsonKey("is_fttv_declaration_needed") val isFttvDeclarationNeeded: Boolean = false,
    @field:JsonKey("categories") val children: List<NetworkCategory> = emptyList(),
    @field:JsonKey("ad_types") val adTypes: List<NetworkParameter> = emptyList()
)
