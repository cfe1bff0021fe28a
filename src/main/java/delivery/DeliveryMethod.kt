/*
 * Immutable delivery option with an id, name, price, and an optional point list, fee, address type
 * and description.
 */
package delivery

import app.links.Price

data class DeliveryMethod(
    val rawId: String,
    @JvmField val name: String,
    val price: Price,
    @JvmField val pointListId: String?,
    val codFee: String?,
    val addressType: String?,
    val description: String?
)
