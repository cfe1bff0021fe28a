/*
 * Retrofit interface that fetches category suggestions, sending the given text as the subject
 * query parameter.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.category.model.NetworkCategorySuggestions
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiCategorySuggester {

    @GET("suggestion")
    suspend fun getSuggestions(
        @Query("subject") text: String,
    ): NetworkCategorySuggestions
}
