/*
 * Action carrying the OrderRole that was selected.
 */
package app.orders2

data class SelectRole(
    val role: OrderRole
) : Action
