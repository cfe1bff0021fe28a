/*
 * Data holder for an analytics event named saved_search, with the search name, notification flag,
 * category and location.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class SavedSearch(
    val name: String,
    val notificationEnabled: Boolean,
    val searchCategory: String,
    val searchLocation: String
): NamedItem {
    override fun eventName(): String {
        return "saved_search"
    }

}
