/*
 * A LocationItem variant holding a city together with its region's name.
 */
package location

data class CityItem(
    val city: LocalCity,
    val regionName: String,
) : LocationItem()
