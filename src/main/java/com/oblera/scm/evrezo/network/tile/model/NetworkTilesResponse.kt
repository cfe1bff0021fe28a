/*
 * Gson envelope for the tiles call, and screens is null when that key is absent.
 */
package com.oblera.scm.evrezo.network.tile.model

import com.google.gson.annotations.SerializedName

data class NetworkTilesResponse(
    @SerializedName("screens") val screens: List<NetworkTile>? = null,
)
