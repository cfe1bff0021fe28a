/*
 * Data holder for an analytics event named full_description, with listing id and category label.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class FullDescription(
    val listId: String,
    val categoryLabel: String
): NamedItem {
    override fun eventName(): String {
        return "full_description"
    }
}
