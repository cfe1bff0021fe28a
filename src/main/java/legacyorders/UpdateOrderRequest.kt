package legacyorders

import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequestData

/** An action on one order ([action] as the order API names it) with the data it sends. */
data class UpdateOrderRequest(
    val orderId: Long,
    val action: String,
    val data: NetworkUpdateOrderRequestData?,
)
