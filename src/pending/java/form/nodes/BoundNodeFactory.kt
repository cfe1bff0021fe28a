/*
 * Creates and refreshes a ConsumerWrapper from four properties, keeping owner and wrapper linked
 * both ways. Update detaches the old owner, links the new one, records attachment state on the
 * owner, then copies the rest. Equality requires identical instances of all four.
 */
package form.nodes

import app.chat.ui3.TaskContinuation
import app.dispatch3.ConsumerOwner
import app.gesture.NodeKind
import app.gesture.NodeMode
import c3.NodeElement

internal class BoundNodeFactory(
    private val owner: ConsumerOwner,
    private val binding: TaskContinuation,
    private val kind: NodeKind,
    private val mode: NodeMode
) : NodeElement<ConsumerWrapper>() {
  override fun create() = ConsumerWrapper(
      owner = owner,
      binding = binding,
      kind = kind,
      mode = mode
  )

  public override fun update(node: ConsumerWrapper) {
    // Unlink the previous owner before linking the new one to this node
    node.owner.consumer = null
    node.owner = owner
    // Must follow the null write: with an unchanged owner, reversing them would leave it unlinked.
    owner.consumer = node
    // The owner's state mirrors whether the reused node is currently attached.
    owner.state = when (node.isAttached) {
      true -> MapFunction.Attached
      false -> MapFunction.Detached
    }
    node.binding = binding
    node.kind = kind
    node.mode = mode
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoundNodeFactory) return false
    if (this.owner !== other.owner) return false
    if (this.binding !== other.binding) return false
    if (this.kind !== other.kind) return false
    if (this.mode !== other.mode) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the four hashes with multiplier 31; hashes 1, 2, 3, 4 give ((31+2)*31+3)*31+4 = 31810.
    var rs = owner.hashCode() * 31
    rs = (rs + binding.hashCode()) * 31
    rs = (rs + kind.hashCode()) * 31
    return rs + mode.hashCode()
  }
}
