/*
 * Retrofit interface fetching home categories from the host root, sending no placeholder header.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.category.model.NetworkHomeCategories
import retrofit2.http.GET

interface ApiHomeCategories {

    @GET("/categories")
    suspend fun getHomeCategories(): NetworkHomeCategories
}
