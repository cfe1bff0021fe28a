/*
 * Retrofit interface listing transport stations within radius of a point; the leading slash makes
 * the path start at the host root.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.transport.model.NetworkTransportStation
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiGeo {

    @GET("/travel/stations_from_lat_lon")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getStations(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius") radius: Int,
    ): List<NetworkTransportStation>
}
