/*
 * Identifies an order, its ad listing and its OrderType for loading accept data.
 */
package orders

import app.orders2.OrderType

data class LoadOrderAcceptInitialDataRequest(val orderId: Long, val adListId: Long, val orderType: OrderType)
