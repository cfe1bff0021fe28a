package layout

import kotlin.jvm.internal.k_2

internal data class VerticalBias(
    val bias: Float
) {
    fun align(size: Int, space: Int): Int {
        // Dividing by 2f keeps half pixels: size 21 in space 50 gives 14.5.
        val centerToCenter = (space - size) / 2f
        return k_2.c(1, bias, centerToCenter)
    }

    override fun toString(): String {
        return "Vertical(bias=$bias)"
    }
}
