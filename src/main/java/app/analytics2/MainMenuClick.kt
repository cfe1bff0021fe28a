/*
 * Data holder for an analytics event named main_menu_click, carrying the clicked label.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class MainMenuClick(val label: String): NamedItem {
    override fun eventName(): String {
        return "main_menu_click"
    }
}
