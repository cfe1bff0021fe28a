/*
 * Returns the saved searches from the cache's pendingSuggestions unless a refresh is forced or
 * nothing is cached. Every network fetch also overwrites that cache.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.savedsearch3.SavedSearch
import app.search.SearchParameterCache
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import search.request.SavedSearchListRequest

class SavedSearchesLoader(
    private val localGateway: SearchParameterCache,
    private val savedSearchGateway: NetworkSavedSearchGatewayImpl,
) : SafeSuspendCall<SavedSearchListRequest, List<SavedSearch>>() {
    override suspend fun execute(params: SavedSearchListRequest) = loadSavedSearches(params)

    suspend fun loadSavedSearches(request: SavedSearchListRequest): List<SavedSearch> =
        if (request.forceRefresh) {
            refreshSavedSearches()
        } else {
            // A cached empty list is non-null, so it is returned without a fetch.
            localGateway.pendingSuggestions ?: refreshSavedSearches()
        }

    suspend fun refreshSavedSearches(): List<SavedSearch> {
        return savedSearchGateway.getSavedSearches().also {
            // Stored as a mutable list, which SavedSearchRemover edits in place.
            localGateway.pendingSuggestions = it.toMutableList()
        }
    }
}
