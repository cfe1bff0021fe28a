/*
 * Data holder for an analytics event named listing_removed_search, carrying a name.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class ListingRemovedSearch(val name: String) : NamedItem {
    override fun eventName(): String {
        return "listing_removed_search"
    }
}
