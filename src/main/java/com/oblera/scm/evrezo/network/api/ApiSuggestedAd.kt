/*
 * Fetches suggestions based on one ad, which is identified by its list id in the path.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.suggestion.model.NetworkVelleRen
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiSuggestedAd {

    @GET("getAdBasedSuggestions/{listId}")
    suspend fun getVelleRen(@Path("listId") listId: Long): NetworkVelleRen
}
