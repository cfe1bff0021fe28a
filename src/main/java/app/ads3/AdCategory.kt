/*
 * Describes an ad category by its numeric id, display name and declaration flag.
 */
package app.ads3

data class AdCategory(
    val id: Long,
    val name: String,
    val isFttvDeclarationNeeded: Boolean
)
