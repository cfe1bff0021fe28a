package com.oblera.scm.evrezo.network.order.model.mapper

import hu.evrezo.feature.order.data.model.network.NetworkOrder
import purchase.Order

class NetworkOrderToOrderMapper {
    /**
     * Arguments are positional, so they must stay in the order of Order's constructor: id,
     * transaction id, redirect URL, message.
     */
    fun map(networkOrder: NetworkOrder) = Order(networkOrder.orderId, networkOrder.transactionId, networkOrder.paymentRedirectUrl, networkOrder.message)
}
