package app.ui.toggle

/**
 * Compose's toggleable node (its state and callback are private to foundation's ToggleableNode),
 * under the decompiler's name (the first commit lacks it): app.dialogs.SwitchAction kind 23, its
 * click, hands the callback the opposite of the current state.
 */
interface ToggleNode {
    val checked: Boolean
    val onCheckedChange: (Boolean) -> Unit
}
