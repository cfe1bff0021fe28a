/*
 * Immutable request value holding a single integer regionId, compared by value.
 */
package model.request

data class GetRegionRequest(
    val regionId: Int
)
