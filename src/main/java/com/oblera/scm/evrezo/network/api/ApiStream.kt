/*
 * Reads a single message by its id and returns the raw Response, so the caller checks the status
 * itself.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.messaging.model.NetworkGetMessageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiStream {

    /**
     * The caller passes the Authorization token and api_key on each call, and the auth type header
     * defaults to jwt. The leading slash resolves this path from the host root.
     */
    @GET("/messages/{id}")
    suspend fun getMessage(
        @Path("id") id: String,
        @Header("Authorization") token: String,
        @Query("api_key") apiKey: String,
        @Header("Stream-Auth-Type") authType: String = "jwt"
    ): Response<NetworkGetMessageResponse>
}
