/*
 * Groups a provider's AdState id and name with a mutable list of its DeliveryType entries.
 */
package app.parcel

import app.orders2.AdState

data class DeliveryProvider(
        val id: AdState,
        val name: String,
        val deliveryTypes: MutableList<DeliveryType>
)
