/*
 * Loads tiles for the given platform string and sends the fixed AuthPlaceholder header. The
 * leading slash resolves the path from the host root.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.tile.model.NetworkTilesResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiTiles {

    @GET("/getTiles")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getTiles(@Query("platform") platform: String): NetworkTilesResponse
}
