/*
 * Horizontal bias alignment that mirrors the bias in right-to-left layouts, so -1 always means the
 * start edge.
 */
package layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class RtlAwareHorizontalBias(
    val bias: Float
) : Alignment.Horizontal {

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        val centerToCenter = (space - size) / 2f
        // In RTL, bias 0.5 becomes -0.5: with space 100 and size 40 the offset is 15 instead of
        // 45.
        val actualBias = if (layoutDirection == LayoutDirection.Ltr) bias else bias * -1
        return ((1 + actualBias) * centerToCenter).roundToInt()
    }

    override fun toString(): String {
        return "Horizontal(bias=$bias)"
    }
}
