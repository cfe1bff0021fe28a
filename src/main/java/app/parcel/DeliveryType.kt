/*
 * Describes one delivery option: its price, whether cod is available, an optional cod fee, point
 * list id, address type and description.
 */
package app.parcel

import app.links.Price

data class DeliveryType(
        val id: String,
        val name: String,
        val pointListId: String?,
        val price: Price,
        val codAvailable: Boolean,
        val codFee: Price?,
        val addressType: String?,
        val description: String?
)
