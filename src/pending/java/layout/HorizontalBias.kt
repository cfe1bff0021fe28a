package layout

import kotlin.jvm.internal.k_2
import unit.LayoutDirection

data class HorizontalBias(
    val bias: Float
) : Alignment.Horizontal {

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        // Half the free space: size 40 in space 100 gives 30.0, and content larger than the space
        // gives a negative value.
        val centerToCenter = (space - size) / 2f
        return k_2.c(1, bias, centerToCenter)
    }

    override fun toString(): String {
        return "Horizontal(bias=$bias)"
    }
}
