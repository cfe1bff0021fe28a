/*
 * Delivery details for an order: direction, optional tracking, pickup and delivery addresses with
 * labels, provider and delivery type id.
 */
package app.orders2

data class OrderDelivery(
    val trackingId: String?,
    val trackingUrl: String?,
    val label: String?,
    val deliveryDirection: DeliveryType,
    val pickupAddress: String?,
    val pickupLabel: String?,
    val deliveryAddress: String?,
    val deliveryLabel: String?,
    val providerLabel: String?,
    val provider: AdState?,
    val deliveryTypeId: String?
)
