/*
 * A value record pairing a region's numeric id with its name.
 */
package location

data class LocalRegion(
    val id: Int,
    val name: String,
)
