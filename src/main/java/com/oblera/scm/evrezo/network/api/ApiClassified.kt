/*
 * Retrofit interface that pages through filtered classified ads or fetches one ad by list id.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.ad.model.NetworkAdListPage
import com.oblera.scm.evrezo.network.ad.model.NetworkAdResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiClassified {

    /**
     * Each parameters entry becomes an extra query pair; without other arguments it asks for 20
     * ads from pivot "0,0,0".
     */
    @GET("classified")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAds(
        @Query("p") pivot: String = "0,0,0",
        @Query("limit") limit: Int = 20,
        @QueryMap parameters: Map<String, String>,
    ): NetworkAdListPage

    /**
     * A null displayMode leaves display_mode out of the URL.
     */
    @GET("classified/{listId}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAd(
        @Path("listId") listId: Long,
        @Query("display_mode") displayMode: String? = null,
    ): NetworkAdResponse
}
