/*
 * Updates the search controller's save-search button from one outcome, with the constructor's
 * selector fixing how the argument is read. Selector 0 takes the account's saved searches and
 * marks the query as saved when any of them has the same query string. Selector 1 and any unlisted
 * selector show a delete-failure message, and 2 only shows the button.
 */
package app.savedsearch4

import app.category6.FabStateView
import app.savedsearch3.SavedSearch
import com.oblera.scm.evrezo.network.legacy.ParametersConverter
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab

/**
 * Handles saved-search results and errors for [SearchController], selected by [apiLevel].
 */
class SavedSearchHandler(val owner: SearchController, val apiLevel: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (apiLevel) {
            0 -> {
                val savedSearchList = p1 as List<SavedSearch>
                // Matching uses exact string equality against each saved search's stored query
                // string, and an empty list leaves the query unsaved.
                val queryString = ParametersConverter.toQueryString(owner.buildRequestParameters())

                var queryIsSaved = false
                for (ss in savedSearchList) {
                    if (ss.queryString == queryString) {
                        queryIsSaved = true
                        break
                    }
                }

                (owner.a as FabStateView?)?.setCurrentQueryIsSaved(queryIsSaved)
                // The flag is stored on the controller as well as shown, and the button becomes
                // visible only after its saved state has been set.
                owner.queryIsSaved = queryIsSaved
                (owner.a as FabStateView?)?.setFabVisibility(true)
            }
            1 -> {
                val t = p1 as Throwable
                (owner.a as FabStateView?)?.let {
                    (it as SaveSearchFab).showDeleteFailedMessage()
                }
            }
            2 -> {
                val t = p1 as Throwable
                (owner.a as FabStateView?)?.setFabVisibility(true)
            }
            else -> {
                val t = p1 as Throwable
                (owner.a as FabStateView?)?.let {
                    (it as SaveSearchFab).showDeleteFailedMessage()
                }
            }
        }
        return Unit
    }
}
