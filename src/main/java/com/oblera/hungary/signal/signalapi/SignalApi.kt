/*
 * Retrofit interface whose three POST endpoints each return a Single of the raw Response, so
 * callers can read the status code themselves.
 */
package com.oblera.hungary.signal.signalapi

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Defines the signal specific backend API.
 */
interface SignalApi {

    /**
     * The account token goes as a query parameter and the app version as a header, next to the
     * body map.
     */
    @POST("user/subscribe")
    fun subscribeSignal(@Query("account_token") accountToken: String,
                        @Body body: HashMap<String, Any>,
                        @Header("X-App_version") appVersion: String): Single<Response<Any>>

    @POST("user/unsubscribe")
    fun unsubscribeSignal(@Body body: HashMap<String, Any>): Single<Response<Any>>

    /**
     * The body is a map of string keys to string values.
     */
    @POST("metrics/set")
    fun sendAnalyticsEvent(@Body body: Map<String, String>): Single<Response<Any>>
}
