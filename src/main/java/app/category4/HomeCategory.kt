/*
 * Plain value holding a category id, label and icon URL string.
 */
package app.category4

data class HomeCategory(
    val id: Int,
    val label: String,
    val iconUrl: String
)
