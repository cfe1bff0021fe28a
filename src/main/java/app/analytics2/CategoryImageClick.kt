/*
 * Data holder for an analytics event named category_image_click, carrying the category.
 */
package app.analytics2

import app.analytics.item.NamedItem

data class CategoryImageClick(val category: String): NamedItem {
    override fun eventName(): String {
        return "category_image_click"
    }
}
