package app.ui.compose4

import androidx.compose.ui.layout.SubcomposeLayoutState

/**
 * The host that app.dialogs.SwitchAction kind 1 reads, holding a node
 * composed ahead of its use ([pendingNode]) until the action hands it back through
 * app.ui.nodes.NodeActions.release. Nothing in the tree builds that kind.
 */
class ComposeHost {
    var pendingNode: SubcomposeLayoutState.PrecomposedSlotHandle? = null
}
