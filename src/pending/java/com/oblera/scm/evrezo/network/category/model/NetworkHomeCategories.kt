package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * The list is nullable and defaults to null, so readers must handle its absence.
 */
data class NetworkHomeCategories(
    @field:JsonKey("categories") val categories: List<NetworkHomeCategory>? = null
)
