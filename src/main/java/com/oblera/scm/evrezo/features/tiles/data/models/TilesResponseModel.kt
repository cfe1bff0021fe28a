/*
 * Response body holding the tile list under the screens key. Equality and hashing depend only on
 * screens, not on BaseResponseModel state.
 */
package com.oblera.scm.evrezo.features.tiles.data.models

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

class TilesResponseModel(
        @SerializedName("screens")
        val screens: List<TileModel>?
) : BaseResponseModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TilesResponseModel) return false
        if (screens != other.screens) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return screens?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TilesResponseModel(screens=$screens)"
    }
}
