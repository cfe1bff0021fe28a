/*
 * Supplies scroll semantics for a node holding a scroll state, an orientation and two flags. The
 * axis range and the optional backward action are built from canScroll and reverseScrolling when
 * initScrollAxis runs, at construction, so later changes to those fields apply only after it runs
 * again. applySemantics then writes these objects, with a scroll-to-item action and collection
 * info, into the receiver.
 */
package app.ui.compose4

import adapters.ActionAdapter
import gestures.Orientation
import modifier.ModifierNode
import semantics.ActionKeys
import semantics.AxisRange
import semantics.LabeledAction
import semantics.PropertyKeys
import semantics.SemanticsDefaults
import semantics.SemanticsReceiver
import traversal.SemanticsProvider

class ScrollableModifierNode(
    var onValueChange: () -> Any?,
    var scrollState: InnerScrollContainer,
    var orientation: Orientation,
    var reverseScrolling: Boolean,
    var canScroll: Boolean,
) : ModifierNode(), SemanticsProvider {

    lateinit var scrollAxisRange: AxisRange

    var scrollBackwardAction: NodeAction? = null

    val scrollForwardAction: NodeAction = NodeAction(this, 0)

    init {
        initScrollAxis()
    }

    override fun shouldAutoInvalidate(): Boolean = false

    fun initScrollAxis() {
        scrollAxisRange = AxisRange(NodeValue(this, 0), NodeValue(this, 1), canScroll)
        // The backward action exists only when reverseScrolling is true.
        scrollBackwardAction = if (reverseScrolling) NodeAction(this, 1) else null
    }

    override fun applySemantics(receiver: SemanticsReceiver) {
        SemanticsDefaults.apply(receiver)
        receiver.set(PropertyKeys.itemIndex, scrollForwardAction)
        // Vertical orientation sets the vertical range; any other orientation sets the horizontal
        // one.
        if (orientation === Orientation.Vertical) {
            receiver.set(PropertyKeys.verticalRange, scrollAxisRange)
        } else {
            receiver.set(PropertyKeys.horizontalRange, scrollAxisRange)
        }
        // The scrollBy action is set only when a backward action was built.
        scrollBackwardAction?.let {
            receiver.set(ActionKeys.scrollBy, LabeledAction(null, it))
        }
        val triggerScroll = NodeValue(this, 2)
        // The scroll-to-item action wraps the node's third value, index 2, in an adapter tagged
        // 24.
        receiver.set(ActionKeys.scrollToItem, LabeledAction(null, ActionAdapter(24, triggerScroll)))
        val value = scrollState.collectionInfo()
        receiver.set(PropertyKeys.collection, value)
    }
}
