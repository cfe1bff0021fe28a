package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.features.sendmail.SendMessageResponse
import com.oblera.scm.evrezo.model.EditAdResponseModel
import com.oblera.scm.evrezo.model.InsertAdResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The older private API (`v1/private/`, ApiV1Module): inserting and editing an ad go to the same
 * form endpoint (ApiEndpoint.INSERT_AD and EDIT_AD), and the first message to a seller.
 */
interface ApiV1 {

    @FormUrlEncoded
    @POST("insert_ad.json")
    fun insertAd(@FieldMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<InsertAdResponseModel>>

    @FormUrlEncoded
    @POST("insert_ad.json")
    fun editAd(@FieldMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<EditAdResponseModel>>

    @FormUrlEncoded
    @POST("send_reply.json")
    fun startConversation(
        @Header("account_token") accountToken: String,
        @Field("list_id") listId: Int,
        @Field("name") name: String?,
        @Field("phone") phone: String?,
        @Field("body") body: String?,
        @Field("media_ids") mediaIds: String?
    ): Single<Response<SendMessageResponse>>
}
