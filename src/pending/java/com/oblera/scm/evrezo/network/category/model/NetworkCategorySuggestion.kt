package com.oblera.scm.evrezo.network.category.model

import serialization.JsonKey

/**
 * Wire keys differ from the property names: "uid" maps to categoryId and "label" to categoryName.
 */
data class NetworkCategorySuggestion(
    @field:JsonKey("uid") val categoryId: Int,
    @field:JsonKey("label") val categoryName: String
)
