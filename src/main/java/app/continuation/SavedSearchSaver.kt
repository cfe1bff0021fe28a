/*
 * Sends a new saved search to the server, then reloads the saved-search list with a forced
 * refresh, so the cached list in SavedSearchesLoader is replaced by the server's list.
 */
package app.continuation

import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import search.gateway.NetworkSaveSearchGatewayRequest
import search.request.SaveSearchRequest
import search.request.SavedSearchListRequest

class SavedSearchSaver(
    private val savedSearchLoader: SavedSearchesLoader,
    private val savedSearchGateway: NetworkSavedSearchGatewayImpl,
) : SafeSuspendCall<SaveSearchRequest, Unit>() {
    override suspend fun execute(params: SaveSearchRequest) {
        saveSearch(params)
    }

    suspend fun saveSearch(params: SaveSearchRequest) {
        // The notification flag maps to mailPeriodType 2 when enabled and 0 when disabled.
        val request = NetworkSaveSearchGatewayRequest(
            queryString = params.queryString,
            queryName = params.queryName,
            mailPeriodType = if (params.isNotificationEnabled) 2 else 0,
        )
        savedSearchGateway.saveSearch(request)
        // The returned list is discarded; the call is made so that pendingSuggestions is
        // overwritten.
        savedSearchLoader.loadSavedSearches(SavedSearchListRequest(forceRefresh = true))
    }
}
