package orderrequest

import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequest
import legacyorders.UpdateOrderRequest

class UpdateOrderRequestMapper {
    /** The body of an order update: the request's data, or none. */
    fun map(request: UpdateOrderRequest): NetworkUpdateOrderRequest = NetworkUpdateOrderRequest(request.data)
}
