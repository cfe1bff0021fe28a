/*
 * Builds a TextContextMenuNode whose attached TextContextMenuKey forwards each callback to the
 * node's dispatch. Update swaps in the latest lambda, so the key always calls the current one.
 */
package form.nodes

import c3.NodeElement
import coroutines.DispatchLambda

internal class BlockNodeFactory(
    private val state: DispatchLambda
) : NodeElement<TextContextMenuNode>() {

  override fun create() = TextContextMenuNode().apply {
    dispatch = state
    val node = this
    attachData(TextContextMenuKey().apply {
      // Reads the node's current dispatch, which update() may replace
      callback = { node.dispatch(it) }
    })
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockNodeFactory) return false
    // Identity comparison: factories match only when they hold the very same lambda instance.
    if (this.state !== other.state) return false
    return true
  }

  override fun hashCode(): Int = state.hashCode()

  override fun update(node: TextContextMenuNode) {
    node.dispatch = state
  }
}
