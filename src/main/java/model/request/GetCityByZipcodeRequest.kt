/*
 * Immutable request value carrying one integer zipcode, with value-based equality.
 */
package model.request

data class GetCityByZipcodeRequest(
    val zipcode: Int
)
