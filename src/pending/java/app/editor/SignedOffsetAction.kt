/*
 * Sends a vertical offset to the node's registered offset handler and returns the vertical part it
 * reports back, flipping the sign both ways when the node's axis range is reversed.
 */
package app.editor

import app.geometry.OffsetEvent
import app.semantics.ActionKeys
import app.semantics.AxisRange
import app.semantics.PropertyKeys

class SignedOffsetAction(private val binding: ScrollTarget) {

    suspend operator fun invoke(offset: Float): Float {
        // Handler registered on the node that applies an offset
        val handler = binding.node.config.values.get(ActionKeys.offsetHandler) as (suspend (OffsetEvent) -> OffsetEvent)?
            ?: error("Required value was null.")

        val isReversed = (binding.node.config.get(PropertyKeys.axisRange) as AxisRange).reversed
        val event = OffsetEvent(
            packOffsetPair(
                x = 0f,
                y = if (isReversed) -offset else offset
            )
        )

        val result = handler(event)

        // Only the low 32 bits, the y part, are read; e.g. reversed, offset 10 sends -10, and a
        // reported -8 returns 8.
        return if (isReversed) -(result.packed and 0xFFFFFFFFL).bitsToFloat() else (result.packed and 0xFFFFFFFFL).bitsToFloat()
    }

    // x goes into the high 32 bits, y into the low 32 bits
    private fun packOffsetPair(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    private fun Long.bitsToFloat(): Float = Float.fromBits(this.toInt())
}
