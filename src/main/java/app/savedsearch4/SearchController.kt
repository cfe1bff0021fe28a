package app.savedsearch4

import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.network.legacy.RequestParameter
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

import app.account4.AccountProvider
import app.continuation.SavedSearchesLoader
import app.continuation.SavedSearchRemover
import app.analytics3.EventTracker
import app.category6.FabStateView
import app.savedsearch3.SavedSearch

/**
 * Holds the current search parameters and whether the current query is saved.
 */
class SearchController(
    val accountProvider: AccountProvider,
    val searchRepository: SavedSearchesLoader,
    val searchHistory: SavedSearchRemover,
    val tracker: EventTracker,
) : kx_2(6, false) {
    var count: Int = 0
    var queryIsSaved: Boolean = false
    var searchParameters: SearchParameters = SearchParameters()

    /** The account's saved searches arrived: the button shows whether this search is one of them. */
    fun processSavedSearchResponse(searches: List<SavedSearch>) {
        SavedSearchHandler(this, 0).invoke(searches)
    }

    /** The saved searches could not be loaded: the button is shown as for an unsaved search. */
    fun processErrorFetchingSavedSearch(message: String?) {
        (view as FabStateView?)?.setFabVisibility(true)
    }

    /**
     * Returns the request parameters to be used in the search action based on the current search parameters.
     *
     * @return A list of request parameters.
     */
    fun buildRequestParameters(): ArrayList<RequestParameter> {
        // A new list is built on every call, so callers may change it freely.
        val requestParameters = ArrayList<RequestParameter>()

        // "sp" defaults to "3" only when absent and goes first. Example: values {q=[bike]} gives
        // [sp=3, q=bike].
        if (searchParameters.values.containsKey("sp").not()) {
            requestParameters.add(
                RequestParameter(
                    "sp",
                    listOf("3"),
                    RequestParameter.Type.QUERY,
                ),
            )
        }

        // Parameter order follows the iteration order of searchParameters.values.
        searchParameters.values.forEach { (key, values) ->
            val queryValues = when {
                // An empty value set yields an empty list, so first() is only reached with exactly
                // one value.
                values.count() != 1 -> values.map { it.value }
                else -> listOf(values.first().value)
            }

            requestParameters.add(
                RequestParameter(
                    key,
                    queryValues,
                    RequestParameter.Type.QUERY,
                ),
            )
        }

        return requestParameters
    }
}
