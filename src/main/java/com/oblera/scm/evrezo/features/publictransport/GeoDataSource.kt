package com.oblera.scm.evrezo.features.publictransport

import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.model.PublicTransportResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

/**
 * Passes coordinates and radius straight through and returns the raw Response, so callers can
 * check the status and body.
 */
internal class GeoDataSource @Inject constructor(private val geoApi: ApiUnique) {

    fun getStations(latitude: Double, longitude: Double, radius: Int): Single<Response<List<PublicTransportResponseModel>>> =
        geoApi.getStations(latitude, longitude, radius)
}
