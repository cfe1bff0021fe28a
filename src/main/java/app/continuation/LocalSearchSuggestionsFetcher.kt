/*
 * Reads history suggestions for a search request from the local cache only, and wraps each stored
 * label in a HistoryItem.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import search.request.GetSearchSuggestionsRequest
import search2.HistoryItem

class LocalSearchSuggestionsFetcher(
    private val localGateway: SearchParameterCache,
) : SafeSuspendCall<GetSearchSuggestionsRequest, List<HistoryItem>>() {
    override suspend fun execute(params: GetSearchSuggestionsRequest): List<HistoryItem> = fetchSearchSuggestions(params)

    suspend fun fetchSearchSuggestions(params: GetSearchSuggestionsRequest): List<HistoryItem> {
        val vertical = params.vertical
        val query = params.query

        // An empty query returns every stored entry for the vertical, or an empty list when the
        // map has no key for it. A non-empty query is passed to getSuggestions.
        val items = if (query.isNotEmpty()) {
            localGateway.getSuggestions(vertical, query)
        } else {
            localGateway.getSearchSuggestions()[vertical] ?: listOf()
        }
        return items.map { HistoryItem(it.label) }
    }
}
