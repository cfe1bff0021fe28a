/*
 * Gson model for one node of a recursive category tree, holding its level, sort order, optional
 * parent id and ad type parameters.
 */
package com.oblera.scm.evrezo.network.category.model

import com.oblera.scm.evrezo.network.common.model.NetworkParameter
import com.google.gson.annotations.SerializedName

/**
 * Children reuse this type under the JSON key "categories", so a whole nested tree deserializes in
 * one pass, and parent stays null when absent.
 */
data class NetworkCategory(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("level") val level: Int = 0,
    @field:SerializedName("order") val order: Int = 0,
    @field:SerializedName("parent") val parent: Int? = null,
    @field:SerializedName("is_fttv_declaration_needed") val isFttvDeclarationNeeded: Boolean = false,
    @field:SerializedName("categories") val children: List<NetworkCategory> = emptyList(),
    @field:SerializedName("ad_types") val adTypes: List<NetworkParameter> = emptyList()
)
