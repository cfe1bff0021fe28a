/*
 * Singleton element that creates a FocusTargetNode. Equality is identity with a fixed hash, and
 * update only casts the node.
 */
package focus

import layout.DialogOwner
import node.NodeElement

internal object FocusTargetElement : NodeElement() {

    override fun create(): DialogOwner {
        return FocusTargetNode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(dialogOwner: DialogOwner) {
        dialogOwner as FocusTargetNode
    }

    override fun hashCode(): Int {
        return 1019320052
    }
}
