package nodes

import androidx.compose.ui.node.ModifierNodeElement

internal class ReactionNodeElement(
    val node: () -> Unit,
) : ModifierNodeElement<ReactionNode>() {
    override fun create(): ReactionNode = ReactionNode(node)

    /**
     * Keeps the node and only swaps in the new callback.
     */
    override fun update(node: ReactionNode) {
        node.onClick = this.node
    }

    // Elements are equal only when they hold the very same callback instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactionNodeElement) return false
        return node === other.node
    }

    /**
     * Matches equals, which compares the same callback.
     */
    override fun hashCode(): Int = node.hashCode()
}
