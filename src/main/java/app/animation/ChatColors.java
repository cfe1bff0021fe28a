/*
 * Holds shared static constants built once at class load: two cubic-Bezier easing curves and a
 * PresenterListener constructed with 4.
 */
package app.animation;

import androidx.compose.animation.core.CubicBezierEasing;
import app.dispatch.PresenterListener;

public abstract class ChatColors {
    /**
     * Uses the same control points as Compose's FastOutSlowInEasing.
     */
    public static final CubicBezierEasing tint = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);
    public static final CubicBezierEasing accent;
    public static final PresenterListener pool;

    static {
        new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
        accent = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        pool = new PresenterListener(4);
    }
}
