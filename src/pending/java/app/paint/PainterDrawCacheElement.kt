/*
 * Modifier element that creates a ContentDrawNode holding the draw block; update only replaces
 * that block. Two elements are equal only when they hold the same lambda instance, which matches
 * hashCode.
 */
package app.paint

import node.DrawScope
import node.ModifierNodeElement

internal class PainterDrawCacheElement(val drawBlock: DrawScope.() -> Unit) :
    ModifierNodeElement<ContentDrawNode>() {

    override fun create(): ContentDrawNode = ContentDrawNode().apply {
        block = drawBlock
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is PainterDrawCacheElement && drawBlock === other.drawBlock

    override fun hashCode(): Int = drawBlock.hashCode()

    override fun update(node: ContentDrawNode) {
        node.block = drawBlock
    }
}
