package animation;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** Compose's easings under the made-up name the decompiled composables read (app/attachment/ComposeScreenLambda): LINEAR, STANDARD (FastOutSlowIn). */
public final class Easings {
    private Easings() {
    }

    public static final Easing LINEAR = EasingKt.getLinearEasing();
    public static final Easing STANDARD = EasingKt.getFastOutSlowInEasing();
}
