/*
 * Marks slots that server tiles never replace; NONE means replaceable.
 */
package com.oblera.scm.evrezo.features.tiles.data.models

enum class PermanentTileType {
    NONE, AD_INSERTION
}
