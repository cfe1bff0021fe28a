/*
 * Shared easing curves and small interpolation helpers for animations; mapRange clamps its input
 * to a progress window and passes the resulting fraction to lerp.
 */
package animation

import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import easing.CubicCurve
import kotlin.jvm.internal.k_2

object Interpolators {
    @JvmField
    val linearInterpolator = LinearInterpolator()

    @JvmField
    val easeIn = CubicCurve(1)

    @JvmField
    val easeOut = CubicCurve(0)

    @JvmField
    val easeInOut = CubicCurve(CubicCurve.EASE_IN_OUT)

    init {
        DecelerateInterpolator()
    }

    @JvmStatic
    fun lerpInt(a: Int, progress: Float, b: Int): Int {
        // With a=10, b=20 and progress 0.25, (20-10)*0.25 is 2.5, which Math.round turns into 3,
        // giving 13.
        return a + Math.round((b - a) * progress)
    }

    @JvmStatic
    fun lerp(a: Float, b: Float, progress: Float): Float {
        return k_2.b(b, a, progress, a)
    }

    @JvmStatic
    fun mapRange(a: Float, b: Float, startProgress: Float, endProgress: Float, `input`: Float): Float {
        // Because both bounds return early, the division below runs only when startProgress <
        // input < endProgress, so its denominator is always positive.
        if (`input` <= startProgress) {
            return a
        }
        if (`input` >= endProgress) {
            return b
        }
        val progress = (`input` - startProgress) / (endProgress - startProgress)
        return lerp(
            a,
            b, progress
        )
    }
}
