/*
 * Declares two authenticated POST endpoints, one for shop renewal and one for ad list statistics,
 * each sending a model body and returning Response.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.ad.model.NetworkSendAdListStatistics
import com.oblera.scm.evrezo.network.shop.model.NetworkRenewShopStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiV3 {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL; /stat/list does the same.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("/shop/renew")
    suspend fun renewShopStatus(@Body body: NetworkRenewShopStatus): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("/stat/list")
    suspend fun sendAdListStatistics(@Body body: NetworkSendAdListStatistics): Response<BaseResponseModel>
}
