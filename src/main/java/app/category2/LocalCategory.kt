/*
 * One category as a flat record; the wrapper classes hold the nesting between categories.
 */
package app.category2

data class LocalCategory(
    val id: Int,
    val name: String,
    val level: Int,
    val order: Int,
    val parentId: Int?,
    val isFttvDeclarationNeeded: Boolean
)
