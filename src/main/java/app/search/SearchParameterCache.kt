package app.search

import app.dispatch5.PreferencesManager
import app.forms.ErrorLogger
import app.savedsearch3.SearchLabelAlt
import app.savedsearch3.SavedSearch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import vertical.Vertical

/**
 * The local search cache (the Hilt graph builds it from the preferences,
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

    /**
     * The search history per vertical, oldest query first, as the suggester's saver stores it (by
     * vertical id under "search_suggestions_by_vertical"); an unreadable list or an unknown vertical
     * id gives no history.
     */
    fun getSearchSuggestions(): Map<Vertical, List<SearchLabelAlt>> {
        val stored = preferencesManager.preferences.getString("search_suggestions_by_vertical", null) ?: return emptyMap()
        val byId: Map<Int, List<String>> = gson.fromJson(stored, object : TypeToken<Map<Int, List<String>>>() {}.type) ?: return emptyMap()
        return byId.entries.associate { (id, queries) ->
            (Vertical.entries.firstOrNull { it.id == id } ?: return emptyMap()) to queries.map { SearchLabelAlt(it) }
        }
    }

    /** The vertical's past queries that hold [query], ignoring case (an empty query matches all). */
    fun getSuggestions(vertical: Vertical, query: String): List<SearchLabelAlt> =
        getSearchSuggestions()[vertical].orEmpty().filter { it.label.contains(query, ignoreCase = true) }
}
