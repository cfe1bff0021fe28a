/*
 * Retrofit interface for a user's DAC7 declaration: create it, read or patch it by email, and ask
 * whether one is needed before accepting a delivery at a given amount. Every call returns
 * Response, so a non-2xx status reaches the caller as a value instead of an exception.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.dac7.model.NetworkDac7DeclarationRequiredRequestResponse
import com.oblera.scm.evrezo.network.dac7.model.NetworkDac7RequestResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit refuses a body type with a wildcard, which Kotlin's Map<String, Any?> would compile to.
@JvmSuppressWildcards
interface ApiDac7 {
    @POST("users")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun declareUser(@Body body: Map<String, Any?>): Response<NetworkDac7RequestResponse>

    @GET("users/{email}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeclaration(
        @Path("email") email: String,
    ): Response<NetworkDac7RequestResponse>

    /**
     * Partial update: only the keys put in the map are sent, and the email fills the path segment.
     */
    @PATCH("users/{email}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun updateDeclaration(
        @Path("email") email: String,
        @Body body: Map<String, Any?>,
    ): Response<NetworkDac7RequestResponse>

    @GET("users/{email}/declaration-check")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeclarationRequiredForDeliveryAccept(
        @Path("email") email: String,
        @Query("amount") adPrice: Long,
    ): Response<NetworkDac7DeclarationRequiredRequestResponse>
}
