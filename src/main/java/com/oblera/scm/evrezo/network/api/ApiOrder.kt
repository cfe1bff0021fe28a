/*
 * Declares the Retrofit endpoints for offers and orders: changing and creating offers, checking a
 * payment, creating an order, loading ad details for an order and filing a buyer complaint. Each
 * method is a suspend function, so it must run inside a coroutine. Each one returns the parsed
 * body or throws when the call fails. Every method sends the same fixed AuthPlaceholder header.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.order.model.NetworkCreateOffer
import com.oblera.scm.evrezo.network.order.model.NetworkOrderAdInfo
import com.oblera.scm.evrezo.network.order.model.NetworkOrderRequest
import hu.evrezo.feature.order.data.model.network.NetworkOrder
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiOrder {

    /**
     * Both path segments come from plain strings, so the action value picks the endpoint. No body
     * is sent and nothing is returned.
     */
    @PUT("/offers/{offerId}/{action}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun updateOffer(@Path("offerId") offerId: String, @Path("action") action: String)

    @POST("/offers")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun createOffer(@Body request: CreateOfferRequest): NetworkCreateOffer

    /**
     * The leading slash makes this path resolve from the host root of the base URL. createOrder
     * and getOrderAdInfo have no slash, so they resolve relative to the base URL path.
     */
    @GET("/orders/{orderId}/paymentStatus")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getPaymentStatus(@Path("orderId") orderID: Long, @Query("transactionId") transactionId: String): NetworkPaymentStatus

    @POST("orders")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun createOrder(@Body request: NetworkOrderRequest): NetworkOrder

    @GET("ads/{adListId}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getOrderAdInfo(@Path("adListId") adListId: Long): NetworkOrderAdInfo

    /**
     * Sent as multipart form data. issueType and description must be built as RequestBody values,
     * while each evidence item is a complete part. An empty list sends no evidence parts.
     */
    @Multipart
    @PUT("/orders/{orderId}/buyer_complain")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun sendBuyerComplain(@Path("orderId") orderId: Long, @Part("issueType") issueType: RequestBody, @Part("description") description: RequestBody, @Part evidence: List<MultipartBody.Part>)
}
