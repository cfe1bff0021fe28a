/*
 * Node element that creates a FocusPropertiesNode carrying its FocusScopeAdapter and, on update,
 * pushes its adapter into an existing node. Elements are equal when their adapters are.
 */
package app.focus

import ui.node.NodeElement

internal class FocusPropertiesElement(
    @JvmField val scope: FocusScopeAdapter
) : NodeElement<FocusPropertiesNode>() {

    override fun create() = FocusPropertiesNode().apply {
        this.scope = this@FocusPropertiesElement.scope
    }

    override fun update(node: FocusPropertiesNode) {
        node.scope = scope
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusPropertiesElement) return false
        if (scope != other.scope) return false
        return true
    }

    /**
     * Hashes the wrapped function, matching FocusScopeAdapter.hashCode, so equal elements hash
     * alike.
     */
    override fun hashCode(): Int = scope.function.hashCode()

    override fun toString(): String = "FocusPropertiesElement(scope=$scope)"
}
