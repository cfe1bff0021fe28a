package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Material's indeterminate CircularProgressIndicator under the made-up name the decompiled files
 * call it by, with its arguments in the order they stand in the compiled call (stroke width, stroke
 * cap, changed flags, defaults mask, colour, track colour, modifier).
 */
public final class ProgressViews {
    private ProgressViews() {
    }

    public static void circularProgress(float strokeWidth, int strokeCap, int changed, int mask, long color,
            long background, Modifier modifier, Composer composer) {
        e1.MaterialCalls.circularProgressIndicator(modifier, color, strokeWidth, background, strokeCap, mask, composer, 0);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by (its material.ProgressIndicators). */
    public static void circular(float strokeWidth, int strokeCap, int changed, int mask, long color, long background,
            Modifier modifier, Composer composer) {
        circularProgress(strokeWidth, strokeCap, changed, mask, color, background, modifier, composer);
    }
}
