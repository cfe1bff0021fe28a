/*
 * Data holder for an analytics event named error_screen, carrying the page type.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class ErrorScreen(val pageType: String): NamedItem {
    override fun eventName(): String {
        return "error_screen"
    }
}
