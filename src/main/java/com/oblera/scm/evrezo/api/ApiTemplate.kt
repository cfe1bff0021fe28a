/*
 * Declares Retrofit calls for ad lists, ad views, media, discussions, messages and the inserted-ad
 * form. Methods returning Call must be executed or enqueued by the caller, while the Single ones
 * run on subscription and wrap the HTTP response, so the caller checks error statuses.
 */
package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.model.DiscussionsResponseModel
import com.oblera.scm.evrezo.model.GetInsertedAdModel
import com.oblera.scm.evrezo.model.ListResponseModel
import com.oblera.scm.evrezo.model.MessagesResponseModel
import com.oblera.scm.evrezo.model.SendReplyResponseModel
import com.oblera.scm.evrezo.model.UpdateMessagesResponseModel
import com.oblera.scm.evrezo.model.ViewApiResponseModel
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiTemplate {

    /**
     * API call for getting the list of ads from the server
     *
     * @param map Map with all the search params
     * @return a Call<ListResponseModel>
     */
    @GET("list.json")
    fun getList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Call<ListResponseModel>

    /**
     * Retrofit leaves a null query value out of the URL, so a null token sends no account_token.
     */
    @GET("discussions.json")
    fun getDiscussions(@Query("account_token") token: String?): Call<DiscussionsResponseModel>

    @GET("view.json")
    fun getView(@Query("ad_id") adId: String): Single<Response<ViewApiResponseModel>>

    /**
     * Same endpoint as getView, but returned as a Call to be executed directly.
     */
    @GET("view.json")
    fun getViewCall(@Query("ad_id") adId: String): Call<ViewApiResponseModel>

    @GET("get_media")
    fun getMedia(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Call<Any>

    /**
     * FormUrlEncoded sends each map entry as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("send_reply.json")
    fun sendDiscussionReply(@FieldMap fieldMap: Map<String, @JvmSuppressWildcards Any>): Single<Response<SendReplyResponseModel>>

    @GET("messages.json")
    fun getMessages(@QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any>): Single<Response<MessagesResponseModel>>

    @FormUrlEncoded
    @POST("update_discussion.json")
    fun updateDiscussion(@FieldMap fieldMap: Map<String, @JvmSuppressWildcards Any>): Call<UpdateMessagesResponseModel>

    /**
     * Sends only query parameters and no body; a null account_token or id is left out.
     */
    @POST("insert_ad/form/")
    fun getInsertedAd(
            @Query("account_token") accountToken: String?,
            @Query("id") id: String?,
            @Query("fox") fox: String): Single<Response<GetInsertedAdModel>>

}
