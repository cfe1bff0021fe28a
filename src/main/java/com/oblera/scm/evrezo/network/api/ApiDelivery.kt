/*
 * Retrofit interface for delivery data: package point lists, seller and buyer delivery options,
 * and available providers, filtered by category and optionally by package size, price or provider.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.delivery.model.NetworkDeliveryProviders
import com.oblera.scm.evrezo.network.delivery.model.NetworkPackagePoints
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiDelivery {

    /**
     * The id is inserted before the .json suffix, so "abc" requests delivery/point-list/abc.json.
     */
    @GET("delivery/point-list/{pointListId}.json")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getPackagePoints(
        @Path("pointListId") pointListId: String,
    ): NetworkPackagePoints

    /**
     * Null arguments are left out of the query, so only category is always sent.
     */
    @GET("delivery/options/seller")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeliveryOptionsSeller(
        @Query("category") category: Int,
        @Query("package_size") packageSize: String?,
        @Query("provider_id") providerId: String?,
        @Query("destination_type_id") destinationTypeId: String?,
        @Query("price") price: Int?,
    ): NetworkDeliveryProviders

    @GET("delivery/options/buyer")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeliveryOptionsBuyer(
        @Query("category") category: Int,
        @Query("package_size") packageSize: String?,
        @Query("price") price: Int?,
        @Query("provider_id") providerId: String?,
    ): NetworkDeliveryProviders

    /**
     * Unlike the option calls, this takes no provider or destination filter.
     */
    @GET("delivery/providers")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeliveryProviders(
        @Query("category") category: Int,
        @Query("package_size") packageSize: String?,
        @Query("price") price: Int?,
    ): NetworkDeliveryProviders
}
