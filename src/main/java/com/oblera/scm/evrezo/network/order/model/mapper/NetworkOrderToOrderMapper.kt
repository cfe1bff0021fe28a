package com.oblera.scm.evrezo.network.order.model.mapper

import hu.evrezo.feature.order.data.model.network.NetworkOrder
import app.order.Order

class NetworkOrderToOrderMapper {
    /**
     * Arguments are named: Order's constructor takes the message first, then id, redirect URL and
     * transaction id.
     */
    fun map(networkOrder: NetworkOrder) = Order(orderId = networkOrder.orderId, transactionId = networkOrder.transactionId, paymentRedirectUrl = networkOrder.paymentRedirectUrl, message = networkOrder.message)
}
