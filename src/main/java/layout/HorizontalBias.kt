/*
 * Offsets content horizontally by a bias, from -1 at the left through 0 centered to 1 at the
 * right, whatever the layout direction.
 */
package layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class HorizontalBias(
    val bias: Float
) : Alignment.Horizontal {

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
        val centerToCenter = (space - size) / 2f
        // Example: space 100, size 40 and bias 0.5 give centerToCenter 30 and an offset of 45.
        return ((1 + bias) * centerToCenter).roundToInt()
    }

    override fun toString(): String {
        return "Horizontal(bias=$bias)"
    }
}
