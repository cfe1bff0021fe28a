/*
 * Holds an image URL, id and size variations for Gson, and defines value equality, hashing and a
 * string over those three properties.
 */
package com.oblera.scm.evrezo.persistence.auth.model

import com.google.gson.annotations.SerializedName

class LocalImage(
    @SerializedName("url") val url: String,
    @SerializedName("id") val id: String,
    @SerializedName("sizeVariations") val sizeVariations: List<LocalImageSizeVariation>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalImage) return false

        if (url != other.url) return false
        if (id != other.id) return false
        // Equal only when both variation lists hold equal elements in the same order, which rests
        // on the variation type's own equals.
        if (sizeVariations != other.sizeVariations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + sizeVariations.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalImage(url=$url, id=$id, sizeVariations=$sizeVariations)"
    }
}
