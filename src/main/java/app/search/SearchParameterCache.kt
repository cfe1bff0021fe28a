package app.search

import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import app.savedsearch3.SavedSearch
import com.google.gson.Gson
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import vertical.Vertical

/**
 * The local search cache (the first commit lacks it; the Hilt graph builds it from the preferences,
 * Gson, a remote config flag and the error logger): the search parameters last used per vertical,
 * kept for the session, and the saved searches last loaded from the backend ([pendingSuggestions],
 * null until loaded; removals edit that list in place). [clear] drops the parameters, as the
 * listing does when the vertical changes.
 */
class SearchParameterCache(
    val preferencesManager: PreferencesManager,
    val gson: Gson,
    private val configFlag: Any?,
    private val errorLogger: ErrorLogger,
) {
    private val searchParameters = HashMap<Vertical, SearchParameters>()

    var pendingSuggestions: MutableList<SavedSearch>? = null

    fun saveSearchParameters(vertical: Vertical, parameters: SearchParameters) {
        searchParameters[vertical] = parameters
    }

    fun getSearchParametersFor(vertical: Vertical): SearchParameters? = searchParameters[vertical]

    fun clear() {
        searchParameters.clear()
    }
}
