package search.request

/** Loads the saved searches; [forceRefresh] reloads them from the network past the cached list. */
data class SavedSearchListRequest(
    val forceRefresh: Boolean,
)
