/*
 * Local tile definition used as a fallback. It narrows every TileModel field to a non-null String
 * and adds a drawable resource and a permanent tile type, which defaults to NONE. Equality,
 * hashing and toString are written by hand over the same ten fields.
 */
package com.oblera.scm.evrezo.features.tiles.data.models

class FallbackTileModel(
        override val mosId: String,
        override val mediaId: String,
        override val imageUrl: String,
        override val title: String,
        override val trackingId: String,
        override val searchQuery: String,
        override val categoryId: String,
        override val categoryName: String,

        val drawableResource: Int,
        val permanentTileType: PermanentTileType = PermanentTileType.NONE
) : TileModel(mosId, mediaId, imageUrl, title, trackingId, searchQuery, categoryId, categoryName) {
    /**
     * Only another FallbackTileModel can be equal, so a plain TileModel with identical values
     * never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallbackTileModel) return false
        if (mosId != other.mosId) return false
        if (mediaId != other.mediaId) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (trackingId != other.trackingId) return false
        if (searchQuery != other.searchQuery) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (drawableResource != other.drawableResource) return false
        if (permanentTileType != other.permanentTileType) return false

        return true
    }

    /**
     * Folds the same ten fields as equals with a multiplier of 31, so equal objects get equal
     * hashes. A field added to one method must be added to the other. drawableResource is an Int
     * and is added directly.
     */
    override fun hashCode(): Int {
        var result = mosId.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + trackingId.hashCode()
        result = 31 * result + searchQuery.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + drawableResource
        result = 31 * result + permanentTileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "FallbackTileModel(mosId=$mosId, mediaId=$mediaId, imageUrl=$imageUrl, title=$title, trackingId=$trackingId, searchQuery=$searchQuery, categoryId=$categoryId, categoryName=$categoryName, drawableResource=$drawableResource, permanentTileType=$permanentTileType)"
    }
}
