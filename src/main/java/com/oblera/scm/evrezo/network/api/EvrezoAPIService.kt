/*
 * Declares Retrofit endpoints for email login and registration, logout, password change and reset,
 * profile update, terms acceptance and newsletter subscription. Login, registration, logout and
 * resetPassword carry no AuthPlaceholder header; logout passes its token in account_token instead,
 * and every other method has the header. Every method returns Response, so non-2xx replies come
 * back for inspection rather than throwing.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.account.model.NetworkNewsletterSubscriptionStatus
import com.oblera.scm.evrezo.network.auth.model.NetworkAccountToken
import com.oblera.scm.evrezo.network.auth.model.NetworkLoginWithEmailRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkRegisterWithEmailRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkResetPassword
import com.oblera.scm.evrezo.network.privacy.model.NetworkTerms
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface EvrezoAPIService {

    @POST("account/login")
    suspend fun loginWithEmail(@Body body: NetworkLoginWithEmailRequest): Response<NetworkAccountToken>

    @POST("account/registration")
    suspend fun registerWithEmail(@Body body: NetworkRegisterWithEmailRequest): Response<BaseResponseModel>

    /**
     * The caller passes the token in account_token, the same header used by
     * ApiV2.getAccount(token).
     */
    @POST("account/logout")
    suspend fun logout(@Header("account_token") accountToken: String): Response<BaseResponseModel>

    /**
     * Both passwords are form fields, so they travel URL-encoded in the body rather than in the
     * URL.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @FormUrlEncoded
    @POST("account/changePassword")
    suspend fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("password") newPassword: String,
    ): Response<BaseResponseModel>

    /**
     * Retrofit omits null form fields, so only name and is_company are always sent. For example,
     * phone = null leaves phone out rather than sending an empty value.
     */
    @FormUrlEncoded
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/update")
    suspend fun updateAccount(
        @Field("name") username: String,
        @Field("phone") phone: String?,
        @Field("is_company") isCompany: Int,
        @Field("bank_account_number") bankAccountNumber: String?,
        @Field("pro_privacy_link") shopPrivacyTerms: String?,
        @Field("pro_description") shopDescription: String?,
    ): Response<BaseResponseModel>

    @POST("account/lostPassword")
    suspend fun resetPassword(@Body body: NetworkResetPassword): Response<BaseResponseModel>

    /**
     * accountId goes in the query string of a POST, and getTerms reads the result with the same
     * parameter.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/acceptTerms")
    suspend fun acceptTerms(@Query("accountId") accountId: String): Response<BaseResponseModel>

    @GET("account/hasAcceptedTerms")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getTerms(@Query("accountId") accountId: String): Response<NetworkTerms>

    /**
     * GET, POST and DELETE on account/newsletter read, subscribe and unsubscribe, and none of them
     * sends a body or parameters.
     */
    @GET("account/newsletter")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getNewsletterSubscriptionStatus(): Response<NetworkNewsletterSubscriptionStatus>

    @Headers("AuthPlaceholder: to_be_replaced")
    @DELETE("account/newsletter")
    suspend fun unsubscribeFromNewsletter(): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/newsletter")
    suspend fun subscribeToNewsletter(): Response<BaseResponseModel>
}
