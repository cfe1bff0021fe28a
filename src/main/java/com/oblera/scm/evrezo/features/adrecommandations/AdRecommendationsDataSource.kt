/*
 * Forwards a recommendation request to ApiV2, sending the RecommendationType's type string. It
 * returns the Retrofit Response unchanged, so callers must check for success themselves.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.base.model.AdListResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AdRecommendationsDataSource @Inject constructor(
    private val apiV2: ApiV2
) {

    fun getAdRecommendations(listId: Long, limit: Int, page: Int, recommendationType: RecommendationType)
    : Single<Response<AdListResponseModel>> {
        return apiV2.getAdRecommendations(listId, limit, page, recommendationType.type)
    }
}
