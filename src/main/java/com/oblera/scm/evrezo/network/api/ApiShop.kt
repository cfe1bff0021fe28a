/*
 * Pages through shops and loads highlighted ones, and both results parse into the same page model.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.shop.model.NetworkShopListPage
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiShop {

    /**
     * Retrofit leaves a null keyword out of the query string, so the default sends no keyword
     * parameter.
     */
    @GET("shops")
    suspend fun getShops(@Query("type") type: String, @Query("limit") limit: Int, @Query("page") page: Int, @Query("keyword") keyword: String? = null): NetworkShopListPage

    @GET("/highlights")
    suspend fun getHighlights(@Query("type") type: String, @Query("limit") limit: Int): NetworkShopListPage
}
