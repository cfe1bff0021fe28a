/*
 * Val-only data class pairing a Vertical with a query string.
 */
package search.request

import vertical.Vertical

data class GetSearchSuggestionsRequest(
    val vertical: Vertical,
    val query: String,
)
