package app.requests

import app.orders2.OrderActionType
import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequestData

/** An action taken on one order (a rejection, a confirmation, a complaint's step) with the data it sends, if any. */
data class ActionRequest(
    val orderId: Long,
    val action: OrderActionType,
    val data: NetworkUpdateOrderRequestData?,
)
