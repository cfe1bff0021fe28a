/*
 * Immutable request value wrapping one integer zipcode, with generated equals and copy.
 */
package model.request

data class GetSuburbsRequest(
    val zipcode: Int
)
