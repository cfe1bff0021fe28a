/*
 * Gson model for one suggested category, mapping the JSON keys "uid" and "label" to id and name.
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkCategorySuggestion(
    @field:SerializedName("uid") val categoryId: Int,
    @field:SerializedName("label") val categoryName: String
)
