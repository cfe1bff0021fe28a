/*
 * Gson model that wraps the top-level category list, which defaults to empty when the key is
 * missing.
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkCategories(
    @field:SerializedName("categories") val categories: List<NetworkCategory> = emptyList()
)
