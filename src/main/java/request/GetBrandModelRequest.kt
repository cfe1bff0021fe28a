/*
 * Pairs a brand with its brand type for a brand-model request.
 */
package request

data class GetBrandModelRequest(
    val brand: String,
    val brandType: String,
)
