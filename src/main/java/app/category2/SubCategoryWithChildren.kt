/*
 * Middle tier of the tree: a category with its leaf categories and its own ad types.
 */
package app.category2

data class SubCategoryWithChildren(
    val category: LocalCategory,
    val children: List<LeafCategoryWithChildren>,
    val adTypes: List<LocalAdType>
)
