/*
 * A stateless singleton element: every use compares equal by identity and hashes alike, so Compose
 * never needs to replace the node. `update` has no parameters to copy.
 */
package app.ui2

import androidx.compose.ui.node.ModifierNodeElement

object StatelessNodeElement : ModifierNodeElement<StatelessNode>() {
    override fun create(): StatelessNode = StatelessNode()
    override fun equals(
        other: Any?
    ): Boolean = other === StatelessNodeElement

    override fun hashCode(): Int = System.identityHashCode(StatelessNodeElement)

    override fun update(node: StatelessNode) {}
}
