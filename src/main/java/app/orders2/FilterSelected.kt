/*
 * Action recording which OrderStatus was chosen as the filter.
 */
package app.orders2

data class FilterSelected(
    val selectedStatus: OrderStatus,
) : Action
