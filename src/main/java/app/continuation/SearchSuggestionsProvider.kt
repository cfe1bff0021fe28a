/*
 * Builds the suggestion list for a query by merging local search history with remote suggestions.
 * History comes first and the total is capped at ten. The classified vertical uses prefix-box
 * suggestions, and every other vertical uses suggestions fetched with the vertical's id. The
 * result mixes HistoryItem values with remote items, hence List<Any>.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.search.SearchParameterCache
import com.oblera.scm.evrezo.network.search.gateway.NetworkSearchSuggestionGatewayImpl
import search.request.GetSearchSuggestionsRequest
import search2.HistoryItem
import search2.SuggestionItem
import vertical.Vertical

class SearchSuggestionsProvider(
    private val localGateway: SearchParameterCache,
    private val suggestionGateway: NetworkSearchSuggestionGatewayImpl,
) : SafeSuspendCall<GetSearchSuggestionsRequest, List<Any>>() {
    override suspend fun execute(params: GetSearchSuggestionsRequest): List<Any> {
        val query = params.query
        val vertical = params.vertical

        return when (vertical) {
            Vertical.CLASSFIED -> getPrefixSuggestions(vertical, query)
            else -> getSherlockSuggestions(vertical, query)
        }
    }

    suspend fun getPrefixSuggestions(
        vertical: Vertical,
        query: String,
    ): List<Any> {
        val searchHistorySuggestions =
            localGateway.getSuggestions(vertical, query).map {
                HistoryItem(query = it.label)
            }

        val mergedSuggestions = mutableListOf<Any>()

        // At most five remote items are kept and history fills the rest. For example, three prefix
        // items leave room for seven history items.
        val prefixSuggestions = suggestionGateway.getPrefixBoxSuggestions(query).take(5)

        val labels = prefixSuggestions.map { it.title }.toSet()

        // History entries whose text equals a prefix title are dropped, so the remote copy is the
        // one shown.
        val filteredSearchHistorySuggestions = searchHistorySuggestions.filterNot { it.query in labels }

        mergedSuggestions.addAll(filteredSearchHistorySuggestions.take(10 - prefixSuggestions.size))
        mergedSuggestions.addAll(prefixSuggestions)

        return mergedSuggestions.toList()
    }

    suspend fun getSherlockSuggestions(
        vertical: Vertical,
        query: String,
    ): List<Any> {
        val searchHistorySuggestions =
            localGateway.getSuggestions(vertical, query).map {
                HistoryItem(query = it.label)
            }

        val mergedSuggestions = mutableListOf<Any>()

        val historyLabels = searchHistorySuggestions.map { it.query }.toSet()

        val sherlockSuggestions =
            suggestionGateway.getSherlockSearchSuggestions(query, vertical.id).filter {
                it.label !in historyLabels
            }.take(5).map {
                SuggestionItem(title = it.label)
            }

        // With 12 history items and 5 remote ones, 5 history items are kept, for 10 in all. With
        // no remote items, up to 10 history items remain.
        mergedSuggestions.addAll(searchHistorySuggestions.take(10 - sherlockSuggestions.size))
        mergedSuggestions.addAll(sherlockSuggestions)

        return mergedSuggestions.toList()
    }
}
