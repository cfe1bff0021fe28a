/*
 * A list item built with ListItem(6) around one label string; two instances are equal, and hash
 * alike, when their labels match.
 */
package app.savedsearch3

import app.chat.ui4.ListItem

class SearchLabel(@JvmField val label: String) : ListItem(6) {
    override fun getLabel(): String {
        return label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchLabel) return false
        return label == other.label
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }
}
