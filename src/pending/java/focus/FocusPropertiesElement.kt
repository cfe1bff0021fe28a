/*
 * Singleton element that creates a FocusProperties node. Equality is identity with a fixed hash,
 * and update only casts the node without changing it.
 */
package focus

import layout.DialogOwner
import node.NodeElement

internal object FocusPropertiesElement : NodeElement() {

    override fun create(): DialogOwner {
        return FocusProperties()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(dialogOwner: DialogOwner) {
        dialogOwner as FocusProperties
    }

    override fun hashCode(): Int {
        return -659549572
    }
}
