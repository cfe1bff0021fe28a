/*
 * Top tier of the category tree: a category, its subcategories and its own ad types.
 */
package app.category2

data class LocalCategoryWithChildren(
    val category: LocalCategory,
    val children: List<SubCategoryWithChildren>,
    val adTypes: List<LocalAdType>
)
