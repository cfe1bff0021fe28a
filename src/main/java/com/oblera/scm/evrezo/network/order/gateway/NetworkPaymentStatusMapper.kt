package com.oblera.scm.evrezo.network.order.gateway

import app.links.GenericUrlHolder
import com.oblera.scm.evrezo.network.api.NetworkPaymentStatus
import orderinfo.OrderCheckAllowed
import orderinfo.OrderCheckFailed
import orderinfo.OrderCheckPending
import orderinfo.OrderCheckResult

class NetworkPaymentStatusMapper {
    /**
     * "paid" lets the order go on, "pending" is asked again; any other status is a failed payment,
     * shown with the service's message.
     */
    fun map(status: NetworkPaymentStatus): OrderCheckResult = when (status.paymentStatus) {
        // Inferred from its callers: the API's words "paid" and "pending".
        "paid" -> OrderCheckAllowed
        "pending" -> OrderCheckPending
        else -> OrderCheckFailed(GenericUrlHolder(status.message))
    }
}
