/*
 * Action with an optional order id and role, both defaulting to null.
 */
package app.orders2

data class OpenComplainManagement(
    val orderId: Long? = null,
    val role: OrderRole? = null
) : Action
