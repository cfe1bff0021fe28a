package app.savedsearch4

import app.continuation.SavedSearchesLoader
import app.continuation.VerticalSelectionStore
import app.savedsearch3.SavedSearch
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import search.request.SavedSearchListRequest
import vertical.Vertical

/**
 * The listing view model's saved search repository (ListingViewModel
 * names it so): the search parameters stored for a vertical, and the signed-in user's saved searches
 * (as last loaded, else from the backend) for the listing to tell whether its search is saved.
 */
class SavedSearchRepository(
    private val verticalSelectionStore: VerticalSelectionStore,
    private val savedSearchesLoader: SavedSearchesLoader,
) {
    suspend fun execute(vertical: Vertical): SearchParameters? = verticalSelectionStore.execute(vertical)

    fun listenForUserUpdates(): Flow<List<SavedSearch>> = flow {
        emit(savedSearchesLoader.execute(SavedSearchListRequest(forceRefresh = false)))
    }
}
