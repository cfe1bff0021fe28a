/*
 * Converts a network tile into a Tile, turning a null title or search query into an empty string.
 */
package com.oblera.scm.evrezo.network.tile.model.mapper

import com.oblera.scm.evrezo.network.tile.model.NetworkTile
import tile.Tile

class NetworkTileToTileMapper {

    fun map(networkModel: NetworkTile) = Tile(
        title = networkModel.title ?: "",
        searchQuery = networkModel.searchQuery ?: "",
        imageUrl = networkModel.imageUrl,
        categoryId = networkModel.categoryId
    )
}
