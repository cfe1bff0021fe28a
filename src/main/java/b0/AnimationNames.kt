// Compose animation-core's specs, easings and types under the obfuscated names the decompiled Kotlin
// files use them by (R8 merged them); members only as those files call them.
package b0

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

typealias s1_2 = TweenSpec<Float>

typealias h1 = Transition.Segment<Any?>

/** Segment.isTransitioningTo(initial, target) (importers add `import b0.*`). */
fun h1.b(initial: Any?, target: Any?): Boolean = with(this) { initial isTransitioningTo target }

object e_2 {
    /** Float.VectorConverter. */
    @JvmField
    val j: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** tween(durationMillis, delayMillis, easing): bits 1 and 2 of mask take the delay's and easing's defaults (Java passes a null easing then). */
    @JvmStatic
    fun t(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0) FastOutSlowInEasing else easing!!)

    /** spring(dampingRatio, stiffness, visibilityThreshold): bits 0-2 of mask take their defaults. */
    @JvmStatic
    fun s(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, mask: Int): SpringSpec<Float> = spring(
        if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )
}

/** The easings, c LinearEasing. */
object y_2 {
    @JvmField
    val c: Easing = LinearEasing
}

/** AnimationScope, the frame scope of a running Float animation. */
typealias j_2 = AnimationScope<Float, AnimationVector1D>

/** Animatable<Float> (importers add `import b0.d`): d() its current value. */
typealias d_2 = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>

fun d_2.d(): Float = value
