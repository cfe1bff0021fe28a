/*
 * Same fields as SaveSearchRequest plus an integer queryId.
 */
package search.request

data class UpdateSavedSearchRequest(
    val queryId: Int,
    val queryName: String,
    val queryString: String,
    val isNotificationEnabled: Boolean,
)
