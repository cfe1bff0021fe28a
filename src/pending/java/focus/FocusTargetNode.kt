/*
 * Delegating node that owns a FocusTarget and swaps the pin handle it holds while focused. The
 * FocusTarget is created in init with a bound reference to onFocusStateChange and then delegated
 * to. When observed reads change, the node observes again to get the current handle; if focused,
 * it releases the old handle, pins the new one and stores it.
 */
package focus

import app.focus.FocusTarget
import app.ui.compose4.PinHandle
import functions.BoundReference
import kotlin.jvm.internal.Ref
import node.DelegateNode
import node.NodeCapability
import node.NodeLambda
import node.NodeUtils
import node.ReadObserver

class FocusTargetNode : DelegateNode(), ReadObserver, NodeCapability {
    @JvmField
    var focusEffect: PinHandle? = null

    @JvmField
    val focusChangeNode: FocusTarget

    init {
        val focusTarget = FocusTarget(
            0, 9,
            BoundReference(
                2, this, FocusTargetNode::class.java, "onFocusStateChange",
                "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V", 0,
                1,
            ),
        )
        delegate(focusTarget)
        focusChangeNode = focusTarget
    }

    override fun onReadsChanged() {
        val effectState = Ref.ObjectRef<PinHandle?>()
        // effectState starts out null and is read back after observe, so the handle is null unless
        // the observed block sets it.
        NodeUtils.observe(this, NodeLambda(effectState, this, 8))
        val pinHandle = effectState.element
        // When the node is not focused, focusEffect keeps its previous handle unchanged.
        if (focusChangeNode.currentState().isFocused()) {
            // Releases the previously held pin and holds the newly observed one
            val previousEffect = focusEffect
            if (previousEffect != null) {
                previousEffect.release()
            }
            if (pinHandle != null) {
                pinHandle.pin()
            }
            focusEffect = pinHandle
        }
    }
}
