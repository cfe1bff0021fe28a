/*
 * Val-only data class holding a query name, string and notification flag.
 */
package search.request

data class SaveSearchRequest(
    val queryName: String,
    val queryString: String,
    val isNotificationEnabled: Boolean,
)
