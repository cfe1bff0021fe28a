/*
 * Deletes a saved search on the server, then drops it from the cached saved-search list so later
 * non-forced loads in SavedSearchesLoader do not return it.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import com.oblera.scm.evrezo.network.search.gateway.NetworkSavedSearchGatewayImpl
import search.request.RemoveSavedSearchRequest

class SavedSearchRemover(
    private val localGateway: SearchParameterCache,
    private val savedSearchGateway: NetworkSavedSearchGatewayImpl,
) : SafeSuspendCall<RemoveSavedSearchRequest, Unit>() {
    override suspend fun execute(params: RemoveSavedSearchRequest) {
        removeSavedSearch(params)
    }

    suspend fun removeSavedSearch(params: RemoveSavedSearchRequest) {
        val queryId = params.queryId
        savedSearchGateway.removeSavedSearch(queryId)
        // Runs only after the remote call returns, so a thrown failure leaves the cache unchanged.
        // Only the first entry with the id is removed, and nothing happens when no list is cached.
        localGateway.pendingSuggestions?.find { it.queryId == queryId }?.let {
            localGateway.pendingSuggestions!!.remove(it)
        }
    }
}
