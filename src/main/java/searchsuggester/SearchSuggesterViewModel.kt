package searchsuggester

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuation.SearchSuggestionsProvider
import app.continuation.SearchSuggestionsSaver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.request.GetSearchSuggestionsRequest
import search.request.UpdateSearchSuggestionsRequest
import search2.SearchUiState
import vertical.Vertical

/**
 * The search suggester's view model (SearchSuggesterActivity starts it
 * with [initModel]): each typed query asks the suggestions provider for the vertical's history and
 * the backend's suggestions, a newer query replacing the lookup of an older one; a chosen query goes
 * into the search history.
 */
class SearchSuggesterViewModel(
    private val suggestionsProvider: SearchSuggestionsProvider,
    private val suggestionsSaver: SearchSuggestionsSaver,
) : ViewModel() {
    private val stateFlow = MutableStateFlow(SearchUiState(Vertical.GENERALIST, "", emptyList(), false, null, false))
    val state: StateFlow<SearchUiState> = stateFlow.asStateFlow()

    private var lookup: Job? = null

    fun initModel(vertical: Vertical, initialSearchTerms: String) {
        stateFlow.update { it.copy(vertical = vertical) }
        onSearchQueryChanged(initialSearchTerms)
    }

    fun onSearchQueryChanged(query: String) {
        stateFlow.update { it.copy(searchQuery = query, isLoading = true, infoMessage = null) }
        lookup?.cancel()
        lookup = viewModelScope.launch {
            val result = suggestionsProvider(GetSearchSuggestionsRequest(stateFlow.value.vertical, query))
            // A failed lookup leaves the list empty and says why.
            stateFlow.update {
                it.copy(searchResults = result.getOrDefault(emptyList()), isLoading = false, infoMessage = result.exceptionOrNull()?.message)
            }
        }
    }

    fun onSearchInDescriptionChanged(checked: Boolean) {
        stateFlow.update { it.copy(searchInDescription = checked) }
    }

    /** The query the user searches for is kept in the vertical's history. */
    fun onSearch(query: String) {
        viewModelScope.launch { suggestionsSaver(UpdateSearchSuggestionsRequest(stateFlow.value.vertical, query)) }
    }
}
