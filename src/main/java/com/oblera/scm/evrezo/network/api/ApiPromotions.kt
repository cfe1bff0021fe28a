/*
 * Fetches promotions for a category, legal type and account type. It returns the raw Response, so
 * the caller checks the status and a possibly null body instead of catching an exception.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.promotion.model.NetworkPromotions
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiPromotions {

    @GET("promotions")
    suspend fun getPromotions(
        @Query("categoryID") categoryId: Int,
        @Query("legalType") legalType: String,
        @Query("accountType") accountType: String
    ): Response<NetworkPromotions>
}
