package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.base.model.AdSuggesterResponseModel
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.features.tiles.data.models.TilesResponseModel
import com.oblera.scm.evrezo.model.PublicTransportResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiUnique {

    /**
     * Absolute URLs ignore the Retrofit base URL entirely.
     */
    @GET("https://geoapi.classifieds.example/travel/stations_from_lat_lon")
    fun getStations(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("radius") radius: Int): Single<Response<List<PublicTransportResponseModel>>>

    /**
     * A leading slash resolves against the base host root, dropping any path in the base URL.
     */
    @GET("/api/foxpostcsomagpont.json")
    fun getFoxPostLockers(): Single<Response<List<Locker>>>

    @GET("/api/glscsomagpont.json")
    fun getGlsPackagePoints(): Single<Response<List<Locker>>>

    // The suggestions and the tiles are asked at the site the settings name (the module's base URL,
    // ApiEndpoints.siteUrl), not at the hosts the first commit named.
    @GET("getAdBasedSuggestions/{list_id}")
    fun getAdBasedSuggestions(@Path("list_id") listId: Long): Single<Response<AdSuggesterResponseModel>>

    @GET("getTiles")
    fun getTiles(@Query("platform") platform: String): Single<Response<TilesResponseModel>>
}
