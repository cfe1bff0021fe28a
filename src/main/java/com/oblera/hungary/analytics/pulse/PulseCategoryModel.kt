/*
 * Gson data model for one category, with JSON keys "id" and "name".
 */
package com.oblera.hungary.analytics.pulse

import com.google.gson.annotations.SerializedName

data class PulseCategoryModel(
    @SerializedName("id") private val categoryId: String? = null,
    @SerializedName("name") private val categoryName: String? = null,
)
