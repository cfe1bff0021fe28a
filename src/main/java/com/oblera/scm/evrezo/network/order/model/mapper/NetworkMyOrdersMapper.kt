/*
 * Converts a network page of orders into an app orders page for a given role. Pagination is copied
 * field by field, and each entry of the response's ads list is turned into an order by the
 * injected item mapper, with the same role passed to every call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import hu.evrezo.feature.order.data.model.network.NetworkMyOrders

import app.orders2.OrdersPage as MyOrdersPage

import app.orders2.Pagination

import app.orders2.OrderRole

class NetworkMyOrdersMapper(private val networkMyOrderItemMapper: NetworkMyOrderItemMapper) {
    /**
     * The role is not read here; it is only handed on to the item mapper, which decides how each
     * order is built for it.
     */
    fun map(response: NetworkMyOrders, role: OrderRole): MyOrdersPage {
        // All seven pagination values are copied unchanged, so page numbers and limit mean exactly
        // what the response says.
        val pagination = Pagination(
            firstPage = response.pagination.firstPage,
            previousPage = response.pagination.previousPage,
            nextPage = response.pagination.nextPage,
            lastPage = response.pagination.lastPage,
            currentPage = response.pagination.currentPage,
            limit = response.pagination.limit,
            pageCount = response.pagination.pageCount,
        )

        // Orders the item mapper cannot map are skipped
        val orders = response.ads.mapNotNull { order ->
            networkMyOrderItemMapper.map(order, role)
        }

        // Orders keep the order of the ads list, minus any skipped entries.
        return MyOrdersPage(
            orders = orders,
            pagination = pagination,
        )
    }
}
