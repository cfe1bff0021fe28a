/*
 * Request value with a required region name plus optional zipcode, city and street.
 */
package model.request

data class GetCoordinatesRequest(
    val regionName: String,
    val zipcode: String?,
    val city: String?,
    val street: String?
)
