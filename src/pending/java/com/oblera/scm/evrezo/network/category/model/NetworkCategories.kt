package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * Root list of the category tree. Each entry can hold its own nested children.
 */
data class NetworkCategories(
    @field:JsonKey("categories") val categories: List<NetworkCategory> = emptyList()
)
