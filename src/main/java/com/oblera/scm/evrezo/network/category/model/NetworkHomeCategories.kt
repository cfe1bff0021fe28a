/*
 * Gson model for home categories, where the list is nullable and stays null when the key is
 * absent.
 */
package com.oblera.scm.evrezo.network.category.model

import com.google.gson.annotations.SerializedName

data class NetworkHomeCategories(
    @field:SerializedName("categories") val categories: List<NetworkHomeCategory>? = null
)
