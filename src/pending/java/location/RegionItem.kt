/*
 * A LocationItem variant wrapping a single region record.
 */
package location

data class RegionItem(
    val region: LocalRegion,
) : LocationItem()
