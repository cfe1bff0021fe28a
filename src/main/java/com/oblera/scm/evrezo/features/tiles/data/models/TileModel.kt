/*
 * Tile parsed by Gson from the response, with snake_case JSON keys mapped to properties. Every
 * field is nullable because a key may be missing. The class is open so FallbackTileModel can
 * override the fields, and it keeps reference equality.
 */
package com.oblera.scm.evrezo.features.tiles.data.models

import com.google.gson.annotations.SerializedName

open class TileModel(
        @SerializedName("mos_id")
        open val mosId: String?,

        @SerializedName("media_id")
        open val mediaId: String?,

        @SerializedName("image_url")
        open val imageUrl: String?,

        @SerializedName("title")
        open val title: String?,

        @SerializedName("tracking_id")
        open val trackingId: String?,

        @SerializedName("search_query")
        open val searchQuery: String?,

        @SerializedName("category_id")
        open val categoryId: String?,

        @SerializedName("category_name")
        open val categoryName: String?
)
