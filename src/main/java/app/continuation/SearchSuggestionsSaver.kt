/*
 * Records a search query as the newest recent suggestion for its vertical and stores every
 * vertical's suggestions in preferences as JSON. execute hands the request to
 * saveSearchSuggestions, which reads the cached map from the gateway, appends the query to that
 * vertical's list and writes the whole map back under one preferences key.
 */
package app.continuation

import app.network.SafeSuspendCall
import app.savedsearch3.SearchLabelAlt
import app.search.SearchParameterCache
import search.request.UpdateSearchSuggestionsRequest

class SearchSuggestionsSaver(
    private val localGateway: SearchParameterCache
) : SafeSuspendCall<UpdateSearchSuggestionsRequest, Unit>() {

    override suspend fun execute(input: UpdateSearchSuggestionsRequest) {
        saveSearchSuggestions(input)
    }

    private fun saveSearchSuggestions(request: UpdateSearchSuggestionsRequest) {
        val categoryId = request.vertical
        val searchSuggestions = localGateway.getSearchSuggestions()
        // A vertical with no stored suggestions starts from an empty list.
        val prevSuggestions = searchSuggestions[categoryId] ?: emptyList()

        val newSuggestions = prevSuggestions.toMutableList()

        // remove first element of array, if user have 10 last recent searches
        if (newSuggestions.size == 10) {
            newSuggestions.removeAt(index = 0)
        }
        // The new query goes at the end, so index 0 holds the oldest entry; a list of 10 drops one
        // and gains one, staying at 10.
        newSuggestions.add(SearchLabelAlt(request.query))

        // The map is read again here, and entries for other verticals are carried over unchanged.
        val updatedSuggestions = localGateway.getSearchSuggestions().toMutableMap()

        updatedSuggestions[categoryId] = newSuggestions.toMutableList()

        // Keys become vertical ids and values become plain label strings, so the JSON holds no
        // SearchLabelAlt objects.
        val listPrefs = updatedSuggestions.mapKeys { it.key.id }.mapValues { entry -> entry.value.map {
            it.label }.toList() }

        localGateway.preferencesManager.write("search_suggestions_by_vertical", localGateway.gson.toJson(listPrefs))
    }
}
