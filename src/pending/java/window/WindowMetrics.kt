/*
 * Pairs window bounds, held as an a_2, with a density value and gives them value-based equality
 * and hashing. The secondary constructor wraps a Rect in a_2 first.
 */
package window

import android.graphics.Rect
import t7.a_2

class WindowMetrics(val bounds: a_2, val density: Float) : Any() {


    constructor(rect: Rect, density: Float) : this(a_2(rect), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (bounds != other.bounds) return false
        // Both fields must match, which mirrors the two fields combined in hashCode.
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        // The bounds field is printed as _bounds.
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }

}
