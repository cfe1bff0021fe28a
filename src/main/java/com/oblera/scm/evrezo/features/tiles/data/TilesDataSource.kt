/*
 * Fetches tiles from the API for the fixed platform value and returns the Retrofit Response, so
 * the status code reaches TilesAgent.
 */
package com.oblera.scm.evrezo.features.tiles.data

import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.features.tiles.data.models.TilesResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class TilesDataSource @Inject constructor(private val api: ApiUnique) {
    private val platform = "mobile"

    fun getTiles(): Single<Response<TilesResponseModel>> =
            api.getTiles(platform)
}
