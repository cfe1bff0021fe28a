/*
 * Mutable UI state for one tile: a fallback model, an optional current item, default and clickable
 * flags, and a permanent type that defaults to NONE. Equality and hash cover all five properties,
 * the way a data class would.
 */
package com.oblera.scm.evrezo.features.tiles.ui.models

import com.oblera.scm.evrezo.features.tiles.data.models.FallbackTileModel
import com.oblera.scm.evrezo.features.tiles.data.models.PermanentTileType
import com.oblera.scm.evrezo.features.tiles.data.models.TileModel

class TileViewModel(
    val fallbackModel: FallbackTileModel,
    var currentItem: TileModel? = null,
    var isDefault: Boolean = true,
    var isClickable: Boolean = false,
    val permanentTileType: PermanentTileType = PermanentTileType.NONE
) {
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (
                other is TileViewModel &&
                    this.fallbackModel == other.fallbackModel &&
                    this.currentItem == other.currentItem &&
                    this.isDefault == other.isDefault &&
                    this.isClickable == other.isClickable &&
                    this.permanentTileType == other.permanentTileType
                )
    }

    /**
     * The hash also uses the vars, so changing currentItem, isDefault or isClickable after the
     * tile is stored as a HashSet entry or HashMap key changes its hash.
     */
    override fun hashCode(): Int {
        var result = fallbackModel.hashCode()
        result = 31 * result + (currentItem?.hashCode() ?: 0)
        // Booleans fold in as 1 or 0; for example, with isDefault true, a running value r becomes
        // 31*r + 1.
        result = 31 * result + (if (isDefault) 1 else 0)
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + permanentTileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TileViewModel(fallbackModel=" + fallbackModel + ", currentItem=" + currentItem +
            ", isDefault=" + isDefault + ", isClickable=" + isClickable +
            ", permanentTileType=" + permanentTileType + ")"
    }
}
