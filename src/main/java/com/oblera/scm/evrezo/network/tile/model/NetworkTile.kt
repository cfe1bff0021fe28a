/*
 * Gson model for one tile in the tiles response, where each field reads one snake_case JSON key.
 * Every field defaults to null, so a key that is absent leaves its field null, and categoryId is
 * the only field read as a number.
 */
package com.oblera.scm.evrezo.network.tile.model

import com.google.gson.annotations.SerializedName

data class NetworkTile(
    @SerializedName("mos_id") val mosId: String? = null,
    @SerializedName("media_id") val mediaId: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("tracking_id") val trackingId: String? = null,
    @SerializedName("search_query") val searchQuery: String? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("category_name") val categoryName: String? = null,
)
