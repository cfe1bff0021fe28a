/*
 * Builds SearchSuggesterViewModel on a real SearchSuggestionsProvider whose network gateway talks
 * to BackendStub through two Retrofit clients on separate base paths. A SearchParameterCache over
 * PreferencesManager holds the search history. Each typed query goes through initModel, waits for
 * loading to end, and then reads the results from the state.
 */
package searchsuggester

import app.config2.ApiEndpoints
import app.continuation.SearchSuggestionsProvider
import app.continuation.SearchSuggestionsSaver
import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import app.search.SearchParameterCache
import com.google.gson.Gson
import com.oblera.scm.evrezo.network.api.ApiPrefixBox
import com.oblera.scm.evrezo.network.api.ApiSherlock
import com.oblera.scm.evrezo.network.search.gateway.NetworkSearchSuggestionGatewayImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search2.HistoryItem
import search2.SuggestionItem
import stubs.backend.BackendStub
import stubs.backend.stubRetrofit
import vertical.Vertical
import testing.idleUntil

/** The search suggester: typed queries against the backend stand-in's suggestions and the local history. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggesterViewModelTest {
    private val backend = BackendStub.start()
    private val cache = SearchParameterCache(PreferencesManager(RuntimeEnvironment.getApplication()), Gson(), null, ErrorLogger())
    private val viewModel = SearchSuggesterViewModel(
        SearchSuggestionsProvider(
            cache,
            NetworkSearchSuggestionGatewayImpl(
                stubRetrofit(baseUrl = backend.baseUrl() + "sherlock/").create(ApiSherlock::class.java),
                stubRetrofit(baseUrl = backend.baseUrl() + "prefixbox/").create(ApiPrefixBox::class.java),
                ApiEndpoints(),
            ),
        ),
        SearchSuggestionsSaver(cache),
    )

    private fun type(vertical: Vertical, query: String): List<Any?> {
        viewModel.initModel(vertical, query)
        // initModel answers asynchronously, so the main looper is run until isLoading clears or
        // five seconds pass; the Boolean from idleUntil is ignored, so a timeout shows up as a
        // failed assertion on whatever results are present.
        idleUntil(5) { !viewModel.state.value.isLoading }
        return viewModel.state.value.searchResults
    }

    @Test
    fun typedQueryGetsTheStoredAdsAsSuggestionsAndPastSearchesFirst() {
        // Cars and the rest ask for the matching ads' subjects; the general vertical for their categories.
        assertEquals(listOf(SuggestionItem("Red city bike")), type(Vertical.CAR, "bike"))
        assertEquals(listOf(SuggestionItem("bike", "Bicycles", 2010)), type(Vertical.GENERALIST, "bike"))

        // Loading the car vertical first means the onSearch call that follows records "red bike"
        // under the car vertical.
        type(Vertical.CAR, "red bike")
        viewModel.onSearch("red bike")
        // The query "Bike" still brings up the "red bike" entry, so history matching ignores case
        // here, and past searches come before suggestions.
        assertEquals(listOf(HistoryItem("red bike"), SuggestionItem("Red city bike")), type(Vertical.CAR, "Bike"))
        // The history is kept per vertical.
        assertEquals(listOf(SuggestionItem("Red city bike")), type(Vertical.CAR, "city"))
        // For the same word, the job vertical gets neither history nor suggestions.
        assertEquals(emptyList<Any>(), type(Vertical.JOB, "bike"))
    }
}
