/*
 * Retrofit interface for the messaging service: channel access checks, starting and deleting
 * conversations, ad info, session token, unread count, push subscription and attachment upload.
 * Most calls return Response, so the caller handles non-2xx codes itself;
 * notifySellerOfFavouriteAdded has no return value. Paths starting with a slash resolve from the
 * host root, the others from the base URL path.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.ad.model.NetworkNotifySellerOfFavouriteAddedBody
import com.oblera.scm.evrezo.network.contact.model.NetworkStartConversationRequest
import com.oblera.scm.evrezo.network.messaging.model.NetworkGetAdInfoResponse
import com.oblera.scm.evrezo.network.messaging.model.NetworkMessagingUserToken
import com.oblera.scm.evrezo.network.messaging.model.NetworkStreamPushSubscribeRequest
import com.oblera.scm.evrezo.network.messaging.model.NetworkStreamPushUnsubscribeRequest
import com.oblera.scm.evrezo.network.messaging.model.NetworkUnreadMessageCountResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiMessaging {
    /**
     * Root-relative path; it matches the relative v2 calls only when the base URL has no path.
     */
    @GET("/v2/checkChannelAccess/{channel_id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun checkChannelAccess(
        @Path("channel_id") channelId: String,
    ): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("v2/contactSeller")
    suspend fun startConversation(
        @Body request: NetworkStartConversationRequest,
    ): Response<BaseResponseModel>

    /**
     * With no Response wrapper, a non-2xx status is thrown as an exception rather than returned.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("systemMessage/favouriteAd")
    suspend fun notifySellerOfFavouriteAdded(
        @Body requestModel: NetworkNotifySellerOfFavouriteAddedBody,
    )

    @GET("v2/adInfo/{listId}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAdInfo(
        @Path("listId") listId: String,
    ): Response<NetworkGetAdInfoResponse>

    @GET("v2/sessionToken")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getSessionToken(): Response<NetworkMessagingUserToken>

    @GET("v2/unreadMessageCount")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getUnreadMessageCount(): Response<NetworkUnreadMessageCountResponse>

    @DELETE("v2/channel/{channelId}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun deleteConversation(
        @Path("channelId") channelId: String,
    ): Response<BaseResponseModel>

    /**
     * Paired with unsubscribeFromPush, which takes its own request type.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("v2/subscribeToPush")
    suspend fun subscribeToPush(
        @Body request: NetworkStreamPushSubscribeRequest,
    ): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("v2/unsubscribeFromPush")
    suspend fun unsubscribeFromPush(
        @Body request: NetworkStreamPushUnsubscribeRequest,
    ): Response<BaseResponseModel>

    /**
     * Sends a POST with no request body.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("v2/createUser")
    suspend fun createUser(): Response<BaseResponseModel>

    /**
     * The caller builds the whole MultipartBody, boundary included, and it is sent as the raw
     * body; the path is root-relative.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("/v2/contactSeller/attachment")
    suspend fun uploadAttachment(
        @Body parts: MultipartBody,
    ): Response<BaseResponseModel>
}
