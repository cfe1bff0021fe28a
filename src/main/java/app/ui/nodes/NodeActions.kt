package app.ui.nodes

import androidx.compose.ui.layout.SubcomposeLayoutState

/** What app.dialogs.SwitchAction kind 1 does with a host's pending node: the node composed ahead is let go. */
object NodeActions {
    fun release(node: SubcomposeLayoutState.PrecomposedSlotHandle) {
        node.dispose()
    }
}
