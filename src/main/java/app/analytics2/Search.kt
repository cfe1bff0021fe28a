/*
 * Data holder for an analytics event named search, with optional search parameters and whether the
 * search succeeded.
 */
package app.analytics2

import app.analytics.item.NamedItem
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

data class Search(
    val searchParameters: SearchParameters?,
    val success: Boolean
): NamedItem {

    override fun eventName(): String {
        return "search"
    }
}
