/*
 * Data holder for an analytics event named share, keyed by listing id.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class Share(val listId: String): NamedItem {
    override fun eventName(): String {
        return "share"
    }
}
