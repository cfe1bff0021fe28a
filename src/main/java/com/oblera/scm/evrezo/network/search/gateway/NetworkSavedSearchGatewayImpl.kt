/*
 * Adapts two network APIs to the SavedSearchesApi contract. Listing reads from apiV2 and maps each
 * item through the mapper, while remove, save and update all go to apiSavedSearch. Save and update
 * send the same body built from the request's query string, name and mail period type. The class
 * holds no state beyond its injected dependencies.
 */
package com.oblera.scm.evrezo.network.search.gateway

import app.savedsearch3.SavedSearch
import app.savedsearch2.SavedSearchesApi
import com.oblera.scm.evrezo.network.api.ApiSavedSearch
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.search.mapper.NetworkSavedSearchToSavedSearchMapper
import com.oblera.scm.evrezo.network.search.model.NetworkSaveSearchRequestBody
import search.gateway.NetworkSaveSearchGatewayRequest
import search.gateway.NetworkUpdateSearchGatewayRequest

class NetworkSavedSearchGatewayImpl(
    private val apiV2: ApiV2,
    private val apiSavedSearch: ApiSavedSearch,
    private val mapper: NetworkSavedSearchToSavedSearchMapper,
) : SavedSearchesApi {

    /**
     * A null savedSearches list becomes an empty list rather than an error, so callers never get
     * null.
     */
    override suspend fun getSavedSearches(): List<SavedSearch> =
        apiV2.getSavedSearches().savedSearches?.map { mapper.map(it) }.orEmpty()

    override suspend fun removeSavedSearch(queryId: Int) {
        apiSavedSearch.removeSavedSearch(queryId)
    }

    override suspend fun saveSearch(request: NetworkSaveSearchGatewayRequest) {
        apiSavedSearch.saveSearch(
            body =
                NetworkSaveSearchRequestBody(
                    queryString = request.queryString,
                    queryName = request.queryName,
                    mailPeriodType = request.mailPeriodType,
                ),
        )
    }

    /**
     * The body matches the one in saveSearch. queryId travels as a separate argument to select
     * which saved search is changed.
     */
    override suspend fun updateSearch(request: NetworkUpdateSearchGatewayRequest) {
        apiSavedSearch.updateSearch(
            queryId = request.queryId,
            body =
                NetworkSaveSearchRequestBody(
                    queryString = request.queryString,
                    queryName = request.queryName,
                    mailPeriodType = request.mailPeriodType,
                ),
        )
    }

}
