package items

/**
 * An item of a selection list that carries the value it stands
 * for (app.ui.overlay.ActionFunction kind 2 maps an item to its value).
 */
open class SelectableItem(val value: String)
