/*
 * Fetches autocomplete suggestions for a typed pattern. Because btr has a fixed default and comes
 * first, callers must pass query by name to keep that default.
 */
package com.oblera.scm.evrezo.network.api

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiPrefixBox {

    @GET("autocomplete/suggestions")
    suspend fun performSearch(@Query("btr") autocompleteId: String = "fb3e4ba1-2ef2-4b3f-bcfb-e532af4b3238", @Query("pattern") query: String): NetworkPrefixBoxSuggestions
}
