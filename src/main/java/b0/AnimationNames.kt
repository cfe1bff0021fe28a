// Compose animation-core's specs under the obfuscated names the decompiled Java files use them by
// (R8 merged them); members only as those files call them.
package b0

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object e_2 {
    /** tween(durationMillis, delayMillis, easing): bits 1 and 2 of mask take the delay's and easing's defaults (Java passes a null easing then). */
    @JvmStatic
    fun t(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> =
        tween(durationMillis, if (mask and 2 != 0) 0 else delayMillis, if (mask and 4 != 0) FastOutSlowInEasing else easing!!)
}
