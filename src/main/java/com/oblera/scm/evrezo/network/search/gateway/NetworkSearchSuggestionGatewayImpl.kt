/*
 * Turns suggestion responses from two services into app models. Sherlock results, fetched with or
 * without a category, keep only "expression" entries and become SearchLabel values. PrefixBox
 * results keep only "category" entries and become SuggestionItem values, with the subtitle's
 * leading marker removed.
 */
package com.oblera.scm.evrezo.network.search.gateway

import app.config2.ApiEndpoints
import app.config2.MockServerDetector
import app.savedsearch2.SearchSuggestionsApi
import app.savedsearch3.SearchLabel
import com.oblera.scm.evrezo.network.api.ApiPrefixBox
import com.oblera.scm.evrezo.network.api.ApiSherlock
import search2.SuggestionItem

class NetworkSearchSuggestionGatewayImpl(
    private val apiSherlock: ApiSherlock,
    private val apiPrefixBox: ApiPrefixBox,
    private val environmentConfig: MockServerDetector,
) : SearchSuggestionsApi {

    override suspend fun getSherlockSearchSuggestions(
        query: String,
        categoryId: Int,
    ): List<SearchLabel> {
        val networkResponse = apiSherlock.performSearch(query, categoryId)

        return networkResponse.suggestions.filter { it.type == TYPE_EXPRESSION }.map {
            SearchLabel(
                label = it.value,
            )
        }
    }

    /**
     * This is not part of SearchSuggestionsApi. It calls the legacy endpoint, which takes no
     * category, and filters the results the same way.
     */
    suspend fun getSearchSuggestions(query: String): List<SearchLabel> {
        val networkResponse = apiSherlock.performSearchLegacy(query)

        return networkResponse.suggestions.filter { it.type == TYPE_EXPRESSION }.map {
            SearchLabel(
                label = it.value,
            )
        }
    }

    override suspend fun getPrefixBoxSuggestions(query: String): List<SuggestionItem> {
        // The injected detector must also implement ApiEndpoints. Otherwise this cast throws
        // ClassCastException.
        val clientId = (environmentConfig as ApiEndpoints).prefixBoxClientId
        val networkResponse = apiPrefixBox.performSearch(clientId, query)

        return networkResponse.suggestions.filter { it.type == TYPE_CATEGORY }.map {
            SuggestionItem(
                title = it.displayText2,
                subtitle = getSubtitle(it.text),
                categoryId = it.id.toIntOrNull()
            )
        }
    }

    // Drops the leading "> " marker and the whitespace after it, if present.
    private fun getSubtitle(text: String): String {
        // Trimming first lets a marker after leading spaces still match. Text without the marker
        // comes back trimmed, and ">Shoes" stays unchanged because the space is required.
        val t = text.trim()
        if (t.startsWith(SLICED_PART)) {
            // For example, "  >   Shoes " trims to ">   Shoes". Dropping the two marker characters
            // gives "  Shoes", and the loop skips those spaces, leaving "Shoes".
            val t1 = t.substring(2)
            var i = 0
            val j = t1.length
            while (i < j && t1[i].isWhitespace()) i++
            return t1.subSequence(i, j).toString()
        }
        return t
    }

    companion object {
        private const val SLICED_PART = "> "
        private const val TYPE_CATEGORY = "category"
        private const val TYPE_EXPRESSION = "expression"
    }
}
