package material;

import androidx.compose.material.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Material's Snackbar for a host's snackbar data under the made-up name the decompiled files call it
 * by: the arguments left in the compiled call and the defaults mask by Snackbar's full parameter
 * list; the changed flags are not handed on, so the snackbar is compared on each recomposition.
 */
public final class SnackbarViews {
    private SnackbarViews() {
    }

    public static void snackbar(SnackbarData data, Modifier modifier, Shape shape, long background, long content,
            long action, float elevation, Composer composer, int changed, int mask) {
        e1.MaterialCalls.snackbar(data, modifier, false, shape, background, content, action, elevation, mask, composer, 0);
    }
}
