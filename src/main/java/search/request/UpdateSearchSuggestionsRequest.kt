/*
 * Same shape as GetSearchSuggestionsRequest: a Vertical plus a query string.
 */
package search.request

import vertical.Vertical

data class UpdateSearchSuggestionsRequest(
    val vertical: Vertical,
    val query: String,
)
