package app.location

/**
 * The address found for a point by the geocoder: city, district, county (area), country, postal code
 * and the first address line, each null where the geocoder knows none.
 */
data class GeoArea(
    val city: String?,
    val district: String?,
    val area: String?,
    val country: String?,
    val zipcode: String?,
    val address: String?,
)
