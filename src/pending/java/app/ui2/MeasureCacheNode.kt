/*
 * A layout modifier node that measures its single child, then passes the child's size and the
 * constraints to `measureBlock` to get anchors and a target value. It writes these into the
 * `ChannelScope` state only when the anchors changed. During lookahead it recomputes only on the
 * first pass; a normal pass always recomputes.
 */
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.foundation.ComposeState
import app.lambdas.PlacementLambda
import app.chat.compose.SwitchLambda

class MeasureCacheNode : Modifier.Node(), LayoutModifierNode {
    /**
     * Both `state` and `measureBlock` must be assigned before the first measure, because they are
     * force-unwrapped there.
     */
    @JvmField var state: ChannelScope? = null
    @JvmField var measureBlock: SwitchLambda? = null
    @JvmField var pendingState: ComposeState? = null
    /**
     * Becomes true after a lookahead measure, and `onReset` clears it when the node is reused.
     */
    @JvmField var hasMeasured: Boolean = false

    override fun onReset() {
        hasMeasured = false
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // 非预测量阶段，或预测量尚未执行过时，重新计算锚点与目标
        if (!isLookingAhead || !hasMeasured) {
            val (channelState, floatValue) = measureBlock!!.invoke(
                IntSize(placeable.width, placeable.height),
                constraints
            )
            val scope = state!!
            // When the anchors differ, they are replaced. If `tryUpdateTarget` rejects the value,
            // the target is written directly instead.
            if (scope.currentAnchors() != channelState) {
                scope.anchorsState.value = channelState
                if (!scope.tryUpdateTarget(floatValue)) {
                    scope.targetState.value = floatValue
                }
            }
        }
        // Once set, it stays true; a pass outside lookahead never sets it.
        hasMeasured = isLookingAhead || hasMeasured
        return layout(
            placeable.width, placeable.height, emptyMap(),
            PlacementLambda(this, this@MeasureCacheNode, placeable, 6)
        )
    }
}
