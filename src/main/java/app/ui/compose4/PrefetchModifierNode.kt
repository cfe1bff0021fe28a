/*
 * Supplies a modifier element whose node, a BringIntoViewNode, is built with a reference back to
 * this element, and lets callers suspend on a shared deferred. The first awaitReady call creates
 * the deferred and asks an attached node for its rect; later calls wait on that same deferred.
 */
package app.ui.compose4

import kotlinx.coroutines.CompletableDeferred
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement as ModifierElement

class PrefetchModifierNode : ModifierElement<ModifierNode>() {

    @JvmField var node: BringIntoViewNode? = null
    @JvmField var deferredState: CompletableDeferred<Unit>? = null

    override fun create(): ModifierNode = BringIntoViewNode(this)

    /**
     * Equality is identity only, and the constant hash keeps equal instances hashing alike.
     */
    override fun equals(other: Any?) = other === this

    /**
     * Nothing is copied into the node here; the cast only checks its type.
     */
    override fun update(node: ModifierNode) {
        node as BringIntoViewNode
    }

    override fun hashCode() = 234

    // Lazily creates the deferred and notifies the attached node before waiting on it.
    suspend fun awaitReady() {
        var deferred = deferredState
        if (deferred == null) {
            deferred = CompletableDeferred()
            deferredState = deferred
            val attachedNode = this.node
            // With no node, or a detached one, no request goes out, yet the caller still waits on
            // the deferred.
            if (attachedNode != null && attachedNode.isAttached) {
                attachedNode.requestRect()
            }
        }
        deferred.await()
    }
}
