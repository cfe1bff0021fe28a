/*
 * Hands each argument straight on to SnackbarHost, the composer followed by the changed flags and
 * the defaults mask in the order the compiled call takes them.
 */
package material;

import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/** Material's SnackbarHost under the made-up name the decompiled files call it by. */
public final class SnackbarHostViews {
    /**
     * Never instantiated; the class only holds the static call.
     */
    private SnackbarHostViews() {
    }

    public static void snackbarHost(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer,
            int changed, int mask) {
        // Unlike SnackbarViews, the changed flags reach SnackbarHost as given, and the mask's set
        // bits let it take its own defaults.
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, mask);
    }
}
