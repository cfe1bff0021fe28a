/*
 * Retrofit interface for draft ads: create, list by account list id, replace and delete, with
 * create and update sharing one request type.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.insertad.model.NetworkCreateDraftAd
import com.oblera.scm.evrezo.network.insertad.model.NetworkCreateUpdateDraftAdRequest
import com.oblera.scm.evrezo.network.insertad.model.NetworkDraftAds
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiDraftAd {
    /**
     * Returns the parsed body directly, so a non-2xx status throws instead of returning a value.
     */
    @POST("drafts")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun createDraftAd(
        @Body request: NetworkCreateUpdateDraftAdRequest,
    ): NetworkCreateDraftAd

    @GET("drafts")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDraftAds(
        @Query("account_list_id") accountListId: String,
    ): NetworkDraftAds

    /**
     * PUT sends the whole request, replacing the draft at that id; the caller reads the status
     * from Response.
     */
    @PUT("drafts/{draft_ad_id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun updateDraftAd(
        @Path("draft_ad_id") draftAdId: String,
        @Body request: NetworkCreateUpdateDraftAdRequest,
    ): Response<BaseResponseModel>

    /**
     * Unit? lets an empty body be accepted.
     */
    @DELETE("drafts/{draft_ad_id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun deleteDraftAd(
        @Path("draft_ad_id") draftAdId: String,
    ): Response<Unit?>
}
