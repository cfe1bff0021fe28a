/*
 * Modifier element that creates requester nodes bound to a RequesterRegistry and moves an existing
 * node from its old registry's list into the new one when the registry changes.
 */
package ui.bringintoview

import androidx.compose.ui.node.ModifierNodeElement

private data class BringIntoViewRequesterElement(
    private val registry: RequesterRegistry
) : ModifierNodeElement<BringIntoViewRequesterNode>() {
    override fun create(): BringIntoViewRequesterNode =
        BringIntoViewRequesterNode().apply { this.registry = this@BringIntoViewRequesterElement.registry }

    /**
     * As a data class the element compares by registry, so Compose calls update only when a
     * different registry is supplied.
     */
    override fun update(node: BringIntoViewRequesterNode) {
        node.registry?.requesters?.remove(node)
        registry.requesters.add(node)
        node.registry = registry
    }
}
