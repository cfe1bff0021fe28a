/*
 * Depending on type, either recomputes whether the current search is saved or closes the bottom
 * sheet. Type 0 fetches saved searches and writes searchSubscribed into uiStateFlow.
 */
package app.savedsearch4

import com.oblera.scm.evrezo.network.legacy.ParametersConverter
import kotlinx.coroutines.flow.update
import search.request.SavedSearchListRequest
import app.category6.BottomSheetEvent

class SearchSheetContinuation(
  private val type: Int,
  private val viewModel: ListingViewModel
) {

  suspend fun run() {
    // Only 0 runs the subscription check; any other value closes the sheet.
    if (type == 0) {
      val newState = viewModel.uiStateFlow

      val result = viewModel.categoryRepository
        .invokeSafely(SavedSearchListRequest(isPerformanceTest = false))

      if (result.isSuccess) {
        val savedSearches = result.getOrThrow()

        // Matching is by exact string equality with the saved query strings.
        val queryString = ParametersConverter.toQueryString(
          ListingViewModel.buildRequestParameters(
            viewModel
          )
        )

        // The current search counts as subscribed when it is among the saved searches
        newState.update {
          it.copy(
            searchSubscribed = savedSearches.any { search -> search.queryString == queryString }
          )
        }
      } else {
        // A failed fetch is shown as not subscribed.
        newState.update { it.copy(searchSubscribed = false) }
      }
    } else {
      val newState = viewModel.uiStateFlow

      // A visible sheet is hidden through state; otherwise closing is sent as an event.
      if (newState.value.bottomSheetVisible) {
        newState.update { it.copy(bottomSheetVisible = false) }
      } else {
        viewModel.eventChannel.send(BottomSheetEvent.Close)
      }
    }

  }

}
