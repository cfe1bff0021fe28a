package app.savedsearch4

import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.legacy.ParametersConverter
import kotlinx.coroutines.flow.update
import search.request.RemoveSavedSearchRequest
import search.request.SavedSearchListRequest
import app.category6.ShowSnackbar

class SavedSearchDeleteContinuation(
  private val viewModel: ListingViewModel
) {

  /**
   * Deletes the saved search whose query string exactly matches the listing's search in its saved
   * form (as the listing matched it with its saved searches).
   */
  suspend fun run() {
    val query = viewModel.uiStateFlow.value.searchParameters?.getSearchForSaving()

    val newState = viewModel.uiStateFlow

    val getListResult = viewModel.categoryRepository
      .invoke(SavedSearchListRequest(forceRefresh = false))

    // Without the list, the id to delete is unknown, so failure is reported and the state is left
    // unchanged.
    if (getListResult.isFailure) {
      viewModel.eventChannel.send(
        ShowSnackbar(viewModel.resources.resolve(R.string.search_delete_unsuccesful))
      )
      return
    }

    val getListResultData = getListResult.getOrThrow()

    // Nothing to delete when the current search is not saved
    val result = viewModel.locationRepository
      .invoke(
        RemoveSavedSearchRequest(
          queryId = getListResultData.firstOrNull { it.queryString == query }?.queryId
            ?: return
        )
      )

    if (result.isFailure) {
      viewModel.eventChannel.send(
        ShowSnackbar(
          viewModel.resources.resolve(R.string.search_delete_unsuccesful)
        )
      )
    } else {
      viewModel.eventChannel.send(
        ShowSnackbar(viewModel.resources.resolve(R.string.search_delete_success))
      )
    }

    // This reset runs whether or not removal succeeded. A failed list fetch or an unmatched search
    // returns earlier and skips it.
    newState.update {
      it.copy(
        isSearchSaved = false,
        showRemoveSavedSearchDialog = false
      )
    }
  }

}
