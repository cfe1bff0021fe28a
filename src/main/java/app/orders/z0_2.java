package app.orders;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;

/**
 * Compose animation's enter and exit transitions under the obfuscated name the decompiled composables
 * call (R8 merged them): c fadeIn(spec, initialAlpha), d fadeOut(spec, targetAlpha); bit 1 of mask
 * takes the alpha's default, 0.
 */
public final class z0_2 {
    private z0_2() {
    }

    public static EnterTransition c(FiniteAnimationSpec<Float> spec, int mask) {
        return EnterExitTransitionKt.fadeIn(spec, 0.0F);
    }

    public static ExitTransition d(FiniteAnimationSpec<Float> spec, int mask) {
        return EnterExitTransitionKt.fadeOut(spec, 0.0F);
    }
}
