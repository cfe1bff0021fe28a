/*
 * Implements TileRepository by calling ApiTiles.getTiles with the MOBILE constant and mapping each
 * returned screen entry to a domain Tile.
 */
package com.oblera.scm.evrezo.network.tile.gateway

import com.oblera.scm.evrezo.network.api.ApiTiles
import com.oblera.scm.evrezo.network.tile.model.mapper.NetworkTileToTileMapper
import tile.Tile
import tile.data.TileRepository

class NetworkTilesGatewayImpl(
    private val api: ApiTiles,
    private val mapper: NetworkTileToTileMapper,
) : TileRepository {
    companion object {
        const val MOBILE = "mobile"
    }

    /**
     * A null screens list yields an empty result, and exceptions from the suspend call reach the
     * caller.
     */
    override suspend fun getTiles(): List<Tile> =
        api.getTiles(MOBILE).screens.orEmpty().map { mapper.map(it) }
}
