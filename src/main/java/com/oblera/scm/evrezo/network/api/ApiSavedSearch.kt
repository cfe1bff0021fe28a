/*
 * Creates, updates and deletes saved searches. Each call sends the fixed AuthPlaceholder header
 * and returns nothing. Update and delete address a search by its integer id, while create sends
 * only the body, so this call gives no id back.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.search.model.NetworkSaveSearchRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiSavedSearch {

    @POST("saved-searches")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun saveSearch(@Body body: NetworkSaveSearchRequestBody)

    @PUT("saved-searches/{id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun updateSearch(@Path("id") queryId: Int, @Body body: NetworkSaveSearchRequestBody)

    @DELETE("saved-searches/{id}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun removeSavedSearch(@Path("id") queryId: Int)
}
