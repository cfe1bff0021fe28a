/*
 * Fetches areas from ApiV2 as a conditional request keyed on the stored etag, serving them through
 * AreaProvider. A 304 returns FullScreenGalleryPresenter, a success maps every returned area and
 * passes on the response's etag header, and any other status throws NetworkError.
 */
package com.oblera.scm.evrezo.network.area.gateway

import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkAreaToAreaMapper
import app.network.NetworkError
import app.geo.areas.AreaProvider
import app.dispatch5.PreferencesManager
import results.ComponentManager
import results.ErrorResponseConverter
import results.FullScreenGalleryPresenter

class NetworkAreaGatewayImpl(
    private val api: ApiV2,
    private val mapper: NetworkAreaToAreaMapper,
    private val preferencesManager: PreferencesManager
) : AreaProvider {

    override suspend fun getAreas(): ErrorResponseConverter {
        // With no stored etag this is null, passed to getAreas unchanged.
        val etag = preferencesManager.preferences.getString(
            "areas_etag",
            null
        )
        val response = api.getAreas(etag)
        val code = response.raw().code
        when {
            // Areas unchanged since the stored etag
            code == 304 -> return FullScreenGalleryPresenter
            response.raw().isSuccessful -> {
                // A null body or areas list gives an empty list; the etag header may itself be
                // null.
                return ComponentManager(
                    response.body()?.areas?.map { area ->
                        mapper.map(area)
                    } ?: emptyList(),
                    response.raw().headers["etag"]
                )
            }

            else -> {
                // Uses the HTTP reason phrase when present, otherwise a message naming the status
                // code.
                throw NetworkError(
                    Exception(response.raw().message ?: "Get Areas Network Error: $code")
                )
            }
        }
    }
}
