/*
 * Modifier element for a ZIndexNode: create builds a node with this zIndex, and update copies the
 * value onto an existing node.
 */
package layout

import node.NodeElement

class ZIndexElement(val zIndex: Float) : NodeElement<ZIndexNode>() {
    override fun create() = ZIndexNode().also { it.zIndex = zIndex }

    override fun update(node: ZIndexNode) {
        node.zIndex = zIndex
    }

    override fun hashCode(): Int = zIndex.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZIndexElement) return false

        // compareTo counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        return zIndex.compareTo(other.zIndex) == 0
    }

    override fun toString(): String = "ZIndexElement(zIndex=$zIndex)"
}
