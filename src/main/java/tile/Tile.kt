/*
 * Holds a tile's title and search query, with an optional image and category.
 */
package tile

data class Tile(
    val title: String,
    val searchQuery: String,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val categoryId: Int? = null
)
