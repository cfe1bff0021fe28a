/*
 * Requests search suggestions for a term, either filtered by category or without a category.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.search.model.NetworkSearchSuggestions
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiSherlock {

    @GET("suggestions")
    suspend fun performSearch(@Query("query") searchTerm: String, @Query("category") categoryId: Int): NetworkSearchSuggestions

    /**
     * Uses the same path as performSearch but leaves out the category parameter entirely.
     */
    @GET("suggestions")
    suspend fun performSearchLegacy(@Query("query") searchTerm: String): NetworkSearchSuggestions
}
