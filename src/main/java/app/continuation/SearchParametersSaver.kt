/*
 * Stores the search parameters for one vertical in the local cache, keyed by the request's
 * vertical. Both execute and saveSearchParameters do the same thing.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import search.request.SaveSearchParametersRequest

class SearchParametersSaver(
    private val localGateway: SearchParameterCache,
) : SafeSuspendCall<SaveSearchParametersRequest, Unit>() {
    override suspend fun execute(params: SaveSearchParametersRequest) {
        saveSearchParameters(params)
    }

    suspend fun saveSearchParameters(request: SaveSearchParametersRequest) {
        localGateway.saveSearchParameters(request.vertical, request.searchParameters)
    }
}
