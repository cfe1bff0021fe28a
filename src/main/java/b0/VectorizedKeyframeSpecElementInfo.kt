/*
 * Holds one keyframe's animation vector and easing as a value type. Its equality compares both
 * fields, and its hash and text also include a constant arc mode of 0.
 */
package b0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing

public class VectorizedKeyframeSpecElementInfo(
    @JvmField public val vectorValue: AnimationVector,
    @JvmField public val easing: Easing
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorizedKeyframeSpecElementInfo) return false
        return vectorValue == other.vectorValue && easing == other.easing
    }

    override fun hashCode(): Int {
        // With a vector hash of 1 and an easing hash of 2, the result is 31*1+2=33, then
        // 31*33+0=1023.
        var result = vectorValue.hashCode()
        result = 31 * result + easing.hashCode()
        // the arc mode is always ArcMode(value=0)
        result = 31 * result + 0.hashCode()
        return result
    }

    override fun toString(): String =
        "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=0))"
}
