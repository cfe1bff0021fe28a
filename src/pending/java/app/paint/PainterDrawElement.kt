/*
 * Modifier element that creates a PainterElementNode holding the draw block and, on update, just
 * replaces that block. Two elements are equal only when they hold the same lambda instance, which
 * hashCode mirrors.
 */
package app.paint

import node.DrawScope
import node.ModifierNodeElement

internal class PainterDrawElement(val drawBlock: DrawScope.() -> Unit) :
    ModifierNodeElement<PainterElementNode>() {

    override fun create(): PainterElementNode {
        return PainterElementNode().apply {
            block = drawBlock
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is PainterDrawElement && drawBlock === other.drawBlock
    }

    override fun hashCode(): Int {
        return drawBlock.hashCode()
    }

    override fun update(node: PainterElementNode) {
        node.block = drawBlock
    }
}
