/*
 * Data holder for an analytics event named main_icon_click, with top and selected category labels.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class MainIconClick(
    val topCategoryLabel: String,
    val selectedCategoryLabel: String
): NamedItem {
    override fun eventName(): String {
        return "main_icon_click"
    }
}
