package app.savedsearch4

/**
 * A listing page load as the listing view model collects it:
 * loading, the loaded page (its items, whether another page follows and the token that asks for
 * it), or a failure (whether the screen is to show it).
 */
sealed class ListingLoadState {
    object Loading : ListingLoadState()

    data class Success(val items: List<Any>, val hasNextPage: Boolean, val nextPageToken: String?) : ListingLoadState()

    data class Failure(val showError: Boolean) : ListingLoadState()
}
