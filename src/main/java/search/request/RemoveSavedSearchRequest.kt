/*
 * Val-only data class carrying just the integer id of a query.
 */
package search.request

data class RemoveSavedSearchRequest(
    val queryId: Int,
)
