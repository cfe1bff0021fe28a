/*
 * Action carrying the EntityType of the selected tab.
 */
package app.orders2

data class SelectTab(
    val entityType: EntityType
) : Action
