/*
 * Holds one selectable badge option: its id, shown label and selection state.
 */
package app.ads3

data class BadgeItem(
    val id: String,
    val label: String,
    val isSelected: Boolean
)
