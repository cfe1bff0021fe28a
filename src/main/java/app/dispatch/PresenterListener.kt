package app.dispatch

import androidx.compose.animation.core.Easing

/**
 * R8's merged easing ([kind] 4, the one the files build: the linear
 * easing that `app.animation.ChatColors.pool` holds), which hands the fraction back unchanged.
 */
class PresenterListener(val kind: Int) : Easing {
    override fun transform(fraction: Float): Float = fraction
}
