/*
 * Adapts Android's Animatable2 start and end notifications to two optional Kotlin lambdas. The
 * drawable argument is not passed on, and a null lambda makes that notification a no-op.
 */
package image.util;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbacks extends Animatable2.AnimationCallback {
    public final Function0 onStart;
    public final Function0 onEnd;

    public AnimationCallbacks(Function0 onStart, Function0 onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        Function0 onEnd = this.onEnd;
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        Function0 onStart = this.onStart;
        if (onStart != null) {
            onStart.invoke();
        }
    }
}
