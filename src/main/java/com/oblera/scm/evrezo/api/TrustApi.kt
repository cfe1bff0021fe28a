/*
 * Declares a Retrofit call fetching a user's trust profile by id as a Single wrapping the HTTP
 * response.
 */
package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.features.trust.models.TrustUserProfileResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TrustApi {

    @GET("profile/{userId}")
    fun getUserProfile(@Path("userId") userId: String):
        Single<Response<TrustUserProfileResponseModel>>
}
