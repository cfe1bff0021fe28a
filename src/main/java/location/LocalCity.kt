/*
 * A value record for a city with its zipcode, region id and geo id.
 */
package location

data class LocalCity(
    val id: Int = 0,
    val zipcode: Int,
    val name: String,
    val regionId: Int,
    val geoId: Int,
    val normalizedName: String = "",
)
