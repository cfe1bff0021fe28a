/*
 * Immutable row holding a place's identity plus its region fields.
 */
package app.listing.steps

internal data class CombinedResult(
    val type: String,
    val id: Int,
    val name: String,
    val zipcode: Int?,
    val regionId: Int,
    val regionName: String?,
    val gsid: Int?
)
