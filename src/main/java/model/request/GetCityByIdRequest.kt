/*
 * Immutable request value holding one integer id, compared by value.
 */
package model.request

data class GetCityByIdRequest(
    val id: Int
)
