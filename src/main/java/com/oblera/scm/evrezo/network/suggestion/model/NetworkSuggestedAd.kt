/*
 * Gson model of one suggested ad, with JSON keys set by SerializedName; listId and title are
 * required, while price, image URL, salary interval and non-numeric price may be null.
 */
package com.oblera.scm.evrezo.network.suggestion.model

import com.google.gson.annotations.SerializedName

data class NetworkSuggestedAd(
    @SerializedName("list_id")
    val listId: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("salary_interval")
    val salaryInterval: String? = null,
    @SerializedName("non_numeric_price")
    val nonNumericPrice: String? = null
)
