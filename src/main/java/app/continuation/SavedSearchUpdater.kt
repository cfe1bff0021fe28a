/*
 * Updates an existing saved search, identified by queryId, with a new query string, name and
 * notification setting. It then forces a reload of the saved-search list so the local cache
 * matches the server.
 */
package app.continuation

import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import search.gateway.NetworkUpdateSearchGatewayRequest
import search.request.SavedSearchListRequest
import search.request.UpdateSavedSearchRequest

class SavedSearchUpdater(
    private val savedSearchLoader: SavedSearchesLoader,
    private val savedSearchGateway: NetworkSavedSearchGatewayImpl,
) : SafeSuspendCall<UpdateSavedSearchRequest, Unit>() {
    override suspend fun execute(params: UpdateSavedSearchRequest) {
        updateSearch(params)
    }

    suspend fun updateSearch(params: UpdateSavedSearchRequest) {
        val queryId = params.queryId
        val queryString = params.queryString
        val queryName = params.queryName
        // Uses the same mapping as SavedSearchSaver: 2 when notifications are on, 0 when they are
        // off.
        val mailPeriodType = if (params.isNotificationEnabled) 2 else 0
        val request = NetworkUpdateSearchGatewayRequest(
            queryId = queryId,
            queryString = queryString,
            queryName = queryName,
            mailPeriodType = mailPeriodType,
        )
        savedSearchGateway.updateSearch(request)
        // The reload runs only if updateSearch returns without throwing, and the list it returns
        // is ignored.
        savedSearchLoader.loadSavedSearches(SavedSearchListRequest(forceRefresh = true))
    }
}
