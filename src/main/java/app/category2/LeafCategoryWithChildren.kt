/*
 * Bottom tier of the category tree: one category and its ad types, with no children.
 */
package app.category2

data class LeafCategoryWithChildren(
    val category: LocalCategory,
    val adTypes: List<LocalAdType>
)
