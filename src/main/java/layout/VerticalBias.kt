/*
 * Vertical bias alignment: bias -1 puts content at the top, 0 centers it, and 1 puts it at the
 * bottom.
 */
package layout

import kotlin.math.roundToInt

internal data class VerticalBias(
    val bias: Float
) {
    fun align(size: Int, space: Int): Int {
        val centerToCenter = (space - size) / 2f
        return ((1 + bias) * centerToCenter).roundToInt()
    }

    override fun toString(): String {
        return "Vertical(bias=$bias)"
    }
}
