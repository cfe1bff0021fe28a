/*
 * Creates a Card2 from a source and swaps in the new source on update; factories are equal only
 * for the identical source instance.
 */
package form.nodes

import app.gesture.NodeSource
import c3.NodeElement

internal class FieldNodeFactory(
    private val source: NodeSource
) : NodeElement<Card2>() {
  override fun create() = Card2(source)

  public override fun update(node: Card2) {
    node.source = source
  }

  override fun hashCode(): Int = source.hashCode()

  override fun equals(other: Any?) = other is FieldNodeFactory && source === other.source
}
