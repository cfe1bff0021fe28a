/*
 * Forwards each draft ad call unchanged to the injected API. It returns the raw Retrofit Response
 * inside a Single, so the agent can inspect the status and body itself. No mapping, retry or error
 * handling is added at this layer.
 */
package com.oblera.scm.evrezo.features.draftad.data

import com.oblera.scm.evrezo.api.ApiDraftAd
import com.oblera.scm.evrezo.features.draftad.model.CreateUpdateDraftAdRequestModel
import com.oblera.scm.evrezo.features.draftad.model.DraftAdModel
import com.oblera.scm.evrezo.features.draftad.model.GetDraftAdListResponseModel

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class DraftAdDataSource @Inject constructor(
    private val apiDraftAd: ApiDraftAd,
) {
    fun getDraftAdList(accountListId: String): Single<Response<GetDraftAdListResponseModel>> {
        return apiDraftAd.getDraftAdList(accountListId)
    }
    fun createDraftAd(request: CreateUpdateDraftAdRequestModel): Single<Response<DraftAdModel>> {
        return apiDraftAd.createDraftAd(request)
    }
    fun updateDraftAd(draftAdId: String, request: CreateUpdateDraftAdRequestModel): Single<Response<DraftAdModel>> {
        return apiDraftAd.updateDraftAd(draftAdId, request)
    }
    /**
     * The Response is typed with a nullable Void body, because nothing is read from a delete
     * response.
     */
    fun deleteDraftAd(draftAdId: String): Single<Response<Void?>> {
        return apiDraftAd.deleteDraftAd(draftAdId)
    }
}
