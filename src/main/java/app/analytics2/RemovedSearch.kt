/*
 * Data holder for an analytics event named removed_search, with the search name, notification
 * flag, category and location.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class RemovedSearch(
    val name: String,
    val notificationEnabled: Boolean,
    val searchCategory: String,
    val searchLocation: String,
): NamedItem {
    override fun eventName(): String {
        return "removed_search"
    }

}
