/*
 * Forwards an ad's list id to the ApiUnique suggestion endpoint and returns the raw Retrofit
 * response, leaving status and body checks to the caller.
 */
package com.oblera.scm.evrezo.features.adsuggester

import com.oblera.scm.evrezo.api.ApiUnique
import com.oblera.scm.evrezo.base.model.AdSuggesterResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class AdSuggesterDataSource @Inject constructor(private val api: ApiUnique) {

    fun getAdBasedSuggestions(listId: Long) : Single<Response<AdSuggesterResponseModel>> {
        return api.getAdBasedSuggestions(listId)
    }
}
