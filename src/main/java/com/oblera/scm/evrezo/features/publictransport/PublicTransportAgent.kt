package com.oblera.scm.evrezo.features.publictransport

import io.reactivex.Single
import javax.inject.Inject

internal class PublicTransportAgent @Inject constructor(
    private val geoDataSource: GeoDataSource,
    private val publicTransportFactory: PublicTransportFactory
) {
    /**
     * A non-2xx status, a null body and an empty station list all count as failure. The failure
     * keeps the response's status message.
     */
    fun getStations(latitude: Double, longitude: Double, radius: Int): Single<PublicTransportState> =
        geoDataSource.getStations(latitude, longitude, radius).map {
            val body = it.body()
            if (it.isSuccessful && body != null && body.isNotEmpty())
                SuccessfulPublicTransportState(publicTransportFactory.transform(body))
            else
                FailedPublicTransportState(it.message())
        }
}
