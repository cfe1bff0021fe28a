package search.request

/**
 * Asks for the user's saved searches: with [forceRefresh] they are
 * fetched from the backend again, otherwise the cached list is used when there is one.
 */
data class SavedSearchListRequest(
    val forceRefresh: Boolean,
)
