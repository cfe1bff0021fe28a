/*
 * Modifier element that creates a PainterNode with a fresh CacheDrawScope. On update it swaps in
 * the new draw block and invalidates the node's cached drawing.
 */
package app.paint

import node.ModifierNodeElement

internal class PainterDrawBlockElement(
    val drawBlock: CacheDrawScope.() -> Any?,
) : ModifierNodeElement<PainterNode>() {
    override fun create(): PainterNode = PainterNode(CacheDrawScope(), drawBlock)

    override fun update(node: PainterNode) {
        node.drawBlock = drawBlock
        node.invalidateDraw()
    }

    override fun hashCode(): Int = drawBlock.hashCode()

    override fun equals(other: Any?): Boolean {
        // Two elements are equal only when they hold the same lambda instance.
        return this === other || other is PainterDrawBlockElement && drawBlock === other.drawBlock
    }
}
