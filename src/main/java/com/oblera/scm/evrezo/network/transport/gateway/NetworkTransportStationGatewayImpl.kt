/*
 * Answers transport station lookups by calling the geo API with a point and radius, then
 * converting each returned station with the injected mapper.
 */
package com.oblera.scm.evrezo.network.transport.gateway

import com.oblera.scm.evrezo.network.api.ApiGeo
import com.oblera.scm.evrezo.network.transport.model.mapper.NetworkTransportStationToTransportStationMapper
import transport.TransportStationGateway
import transport2.TransportStation

class NetworkTransportStationGatewayImpl(
    private val geoApi: ApiGeo,
    private val mapper: NetworkTransportStationToTransportStationMapper
): TransportStationGateway {

    /**
     * Results keep the API's order, and failures from the API propagate uncaught.
     */
    override suspend fun getTransportStations(latitude: Double, longitude: Double, radiusInMeters: Int): List<TransportStation> =
        geoApi.getStations(latitude, longitude, radiusInMeters).map { mapper.map(it) }
}
