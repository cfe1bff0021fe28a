package orderinfo

import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.orders2.OrderPayload
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl

/**
 * The pickup checkout's order source: the order gateway ([api], whose order info the checkout
 * loads) and the check made before the form opens.
 */
class OrderRepository(val api: NetworkOrderGatewayImpl) {

    /**
     * An order coming back from the payment page (it carries its transaction) goes on once the
     * payment is settled; one without a transaction has nothing to check.
     */
    suspend fun checkOrder(payload: OrderPayload): OrderCheckResult {
        val orderId = payload.orderId ?: return OrderCheckAllowed
        val transactionId = payload.transactionId ?: return OrderCheckAllowed
        return when (val result = api.getPaymentStatus(orderId, transactionId)) {
            is DeliveryOptionsSuccess -> result.data
            is DeliveryOptionsFailure -> OrderCheckFailed(result.error)
        }
    }
}
