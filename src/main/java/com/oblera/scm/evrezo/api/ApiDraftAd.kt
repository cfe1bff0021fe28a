/*
 * Declares Retrofit calls to list, create, update and delete draft ads. Each returns a Single of
 * Response, so a non-2xx status arrives as a Response to inspect, while a network failure ends the
 * Single with an error.
 */
package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.features.draftad.model.CreateUpdateDraftAdRequestModel
import com.oblera.scm.evrezo.features.draftad.model.DraftAdModel
import com.oblera.scm.evrezo.features.draftad.model.GetDraftAdListResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiDraftAd {

    @GET("drafts")
    fun getDraftAdList(@Query("account_list_id") accountListId: String): Single<Response<GetDraftAdListResponseModel>>

    @POST("drafts")
    fun createDraftAd(@Body createUpdateDraftAdRequestModel: CreateUpdateDraftAdRequestModel): Single<Response<DraftAdModel>>

    /**
     * Update sends the same request model as create, with the target id in the path.
     */
    @PUT("drafts/{draft_ad_id}")
    fun updateDraftAd(@Path("draft_ad_id") draftAdId: String, @Body createUpdateDraftAdRequestModel: CreateUpdateDraftAdRequestModel): Single<Response<DraftAdModel>>

    @DELETE("drafts/{draft_ad_id}")
    fun deleteDraftAd(@Path("draft_ad_id") draftAdId: String): Single<Response<Void?>>

}
