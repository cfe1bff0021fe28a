/*
 * Turns the raw HTTP responses from the draft ad data source into sealed success or failure
 * states, so callers never handle a Response themselves. Each method maps the data source's Single
 * in the same way. A 2xx response with a body becomes the Successful state. A 2xx response with no
 * body becomes the Failed state with every error field left null. Any other status goes through
 * the injected error converter, and the converted code, message and HTTP details are copied into
 * the Failed state. Create and update first wrap the field map in a content model together with
 * the account list id.
 */
package com.oblera.scm.evrezo.features.draftad.data

import com.oblera.scm.evrezo.features.draftad.model.CreateUpdateDraftAdRequestModel
import com.oblera.scm.evrezo.features.draftad.model.DraftAdContentModel
import com.oblera.scm.evrezo.features.draftad.model.DraftAdErrorResponseModel
import com.oblera.scm.evrezo.features.draftad.network.DraftAdErrorResponseConverter

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class DraftAdAgent @Inject constructor(
    private val dataSource: DraftAdDataSource,
    private val errorResponseConverter: DraftAdErrorResponseConverter,
) {
    /**
     * Only the body's ads list is kept. Nothing else from a successful list response reaches the
     * caller.
     */
    fun getDraftAdList(accountListId: String): Single<GetDraftAdListState> {
        return dataSource.getDraftAdList(accountListId).map { response ->
            if (response.isSuccessful) {
                response.body()?.let {
                    SuccessfulGetDraftAdListState(it.ads)
                } ?: FailedGetDraftAdListState()
            } else {
                // The converted error model gives its own code and message, then the HTTP code and
                // message. A Failed state whose fields are all null therefore means an empty 2xx
                // body, not a server error.
                getErrorModel(response).let {
                    FailedGetDraftAdListState(it.code, it.message, it.http.code, it.http.message)
                }
            }
        }
    }

    /**
     * The same field map goes into the request and into both Failed branches, so a failed create
     * still hands the fields back to the caller. Only this failure also carries the error model's
     * id.
     */
    fun createDraftAd(accountListId: String, draftAdFields: Map<String, Any>): Single<CreateDraftAdState> {
        val draftAdContentModel = DraftAdContentModel(draftAdFields)
        val requestModel = CreateUpdateDraftAdRequestModel(accountListId, draftAdContentModel)
        return dataSource.createDraftAd(requestModel).map { response ->
            if (response.isSuccessful) {
                response.body()?.let {
                    SuccessfulCreateDraftAdState(it)
                } ?: FailedCreateDraftAdState(draftAdFields)
            } else {
                getErrorModel(response).let {
                    FailedCreateDraftAdState(draftAdFields, it.code, it.message, it.id, it.http.code, it.http.message)
                }
            }
        }
    }

    /**
     * The draft id travels only in the data source call and in the Failed state. The request body
     * holds the same account list id and content that a create would send.
     */
    fun updateDraftAd(draftAdId: String, accountListId: String, draftAdFields: Map<String, Any>): Single<UpdateDraftAdState> {
        val draftAdContentModel = DraftAdContentModel(draftAdFields)
        val requestModel = CreateUpdateDraftAdRequestModel(accountListId, draftAdContentModel)
        return dataSource.updateDraftAd(draftAdId, requestModel).map { response ->
            if (response.isSuccessful) {
                response.body()?.let {
                    SuccessfulUpdateDraftAdState(it)
                } ?: FailedUpdateDraftAdState(draftAdId, draftAdFields)
            } else {
                getErrorModel(response).let {
                    FailedUpdateDraftAdState(draftAdId, draftAdFields, it.code, it.message, it.http.code, it.http.message)
                }
            }
        }
    }

    fun deleteDraftAd(draftAdId: String): Single<DeleteDraftAdState> {
        return dataSource.deleteDraftAd(draftAdId).map { response ->
            if (response.isSuccessful) {
                // No body is read, so any 2xx response maps to the shared singleton.
                SuccessfulDeleteDraftAdState
            } else {
                getErrorModel(response).let {
                    FailedDeleteDraftAdState(it.code, it.message, it.http.code, it.http.message)
                }
            }
        }
    }

    /**
     * Generic over the body type, so one helper serves list, draft and empty-body responses. The
     * converter's result is used as returned.
     */
    private fun <T> getErrorModel(response: Response<T>): DraftAdErrorResponseModel {
        return errorResponseConverter.convert(response)
    }
}
