package e1;

import androidx.compose.material.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * material's Snackbar(snackbarData, ...) under the made-up name the decompiled files call it by; the
 * compiled call leaves out actionOnNewLine (its mask bit 2).
 */
public final class w4_2 {
    private w4_2() {
    }

    public static void c(SnackbarData data, Modifier modifier, Shape shape, long backgroundColor, long contentColor,
            long actionColor, float elevation, Composer composer, int changed, int mask) {
        MaterialCalls.snackbar(data, modifier, false, shape, backgroundColor, contentColor, actionColor, elevation, mask,
                composer, 0);
    }
}
