/*
 * Pairs a category id with a name, without Parcelable support, unlike Category.
 */
package app.category4

data class CategorySuggestion(
    val categoryId: Int,
    val categoryName: String
)
