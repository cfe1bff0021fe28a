/*
 * Action recording which OrderBy ordering was chosen.
 */
package app.orders2

data class OrderBySelected(
    val selectedOrderBy: OrderBy,
) : Action
