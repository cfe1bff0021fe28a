/*
 * Declares Retrofit calls to list, create, update and delete draft ads under the drafts path, each
 * returning an RxJava Observable.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.features.draftad.model.CreateUpdateDraftAdRequestModel
import com.oblera.scm.evrezo.features.draftad.model.DraftAdModel
import com.oblera.scm.evrezo.features.draftad.model.GetDraftAdListResponseModel

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call wraps its result in Response, so HTTP error codes arrive as an emitted Response to
 * check with isSuccessful, while network failures still go to onError. Every call sends the same
 * fixed header from its annotation. Create and update share one request model. Update and delete
 * put the draft id into the path, and delete reads no body, hence Void.
 */
interface ApiDraftAdLegacy {

    /**
     * Returns list of Draft Ads
     */
    @GET("drafts")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun getDraftAdList(
        @Query(value = "account_list_id") accountListId: String
    ): Observable<Response<GetDraftAdListResponseModel>>


    /**
     * Create new Draft Ad
     */
    @POST("drafts")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun createDraftAd(
        @Body createAdRequestModel: CreateUpdateDraftAdRequestModel
    ): Observable<Response<DraftAdModel>>


    /**
     * Updating existing Draft Ad
     */
    @PUT("drafts/{draft_ad_id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun updateDraftAd(
        @Path("draft_ad_id") draftAdId: String,
        @Body updateAdRequestModel: CreateUpdateDraftAdRequestModel
    ): Observable<Response<DraftAdModel>>

    /**
     * Deleting existing Draft Ad
     */
    @DELETE("drafts/{draft_ad_id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun deleteDraftAd(@Path("draft_ad_id") draftAdId: String): Observable<Response<Void>>

}
