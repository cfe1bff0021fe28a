/*
 * Holds the search state in one value: vertical, query, results, loading flag, message and
 * description flag.
 */
package search2

import vertical.Vertical

data class SearchUiState(
    val vertical: Vertical,
    val searchQuery: String,
    val searchResults: List<Any?>,
    val isLoading: Boolean,
    val infoMessage: String?,
    val searchInDescription: Boolean,
)
