/*
 * Adapts the draft ad endpoint to the DraftAdService contract. Create and update both wrap the
 * caller's parameters through the parameter mapper into the same request type. Get maps the first
 * returned draft to a domain object. Delete and update turn an unsuccessful HTTP response into an
 * exception.
 */
package com.oblera.scm.evrezo.network.insertad.gateway

import com.oblera.scm.evrezo.network.response
import com.oblera.scm.evrezo.network.api.ApiDraftAd
import com.oblera.scm.evrezo.network.insertad.gateway.errorconverter.DraftAdErrorResponseConverter
import com.oblera.scm.evrezo.network.insertad.model.NetworkCreateUpdateDraftAdRequest
import com.oblera.scm.evrezo.network.insertad.model.mapper.DraftAdParametersToNetworkDraftAdParameters
import com.oblera.scm.evrezo.network.insertad.model.mapper.NetworkDraftAdToDraftAdMapper
import app.network.draft.DraftAdService
import ads.draft.DraftAdResult
import ads.draft.NoDraftAd

class NetworkDraftAdGatewayImpl(
    private val apiDraftAd: ApiDraftAd,
    private val mapper: NetworkDraftAdToDraftAdMapper,
    private val draftAdParameterMapper: DraftAdParametersToNetworkDraftAdParameters,
    private val draftAdErrorResponseConverter: DraftAdErrorResponseConverter,
) : DraftAdService {

    /**
     * Returns the id of the created draft taken from the response body; the response status is not
     * checked here.
     */
    override suspend fun createDraftAd(accountListId: String, parameters: Map<String, String>): String {
        val killerRequest = NetworkCreateUpdateDraftAdRequest(
            accountListId,
            draftAdParameterMapper.map(parameters),
        )
        return apiDraftAd.createDraftAd(killerRequest).id
    }

    override suspend fun deleteDraftAd(draftAdId: String) {
        val draftAdKillerDeleteResponse = apiDraftAd.deleteDraftAd(draftAdId)
        // Any non-successful HTTP status raises a generic Exception without details from the
        // response body.
        if (!draftAdKillerDeleteResponse.response.isSuccessful) {
            throw Exception("Draft ad deletion failed")
        }
    }

    /**
     * Only the first draft in the returned list is used. An empty list yields NoDraftAd instead of
     * null or an exception.
     */
    override suspend fun getDraftAd(accountListId: String): DraftAdResult {
        val undraftAdKillerDraftAdsResponse = apiDraftAd.getDraftAds(accountListId)
        return undraftAdKillerDraftAdsResponse
            .ads
            .getOrNull(0)
            ?.let { mapper.map(it) }
            ?: NoDraftAd
    }

    override suspend fun updateDraftAd(accountListId: String, draftAdId: String, parameters: Map<String, String>) {
        val killerRequest = NetworkCreateUpdateDraftAdRequest(
            accountListId,
            draftAdParameterMapper.map(parameters),
        )
        val killerUpdateResponse = apiDraftAd.updateDraftAd(draftAdId, killerRequest)
        if (!killerUpdateResponse.response.isSuccessful) {
            // The converter may return null when the error body cannot be read; in that case the
            // exception says the cause is unknown instead of giving a status code and message.
            throw draftAdErrorResponseConverter.convert(killerUpdateResponse)
                ?.let { Exception("Draft ad update failed: ${it.statusCode}, ${it.message}") }
                ?: Exception("Draft ad update failed, cause: unknown")
        }
    }
}
