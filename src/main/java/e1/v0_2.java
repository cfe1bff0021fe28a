/*
 * Forwards snackbar-host and theme calls to material's compiled composable entry points, which
 * take the composer, changed flags and defaults mask as trailing arguments. Both methods pass
 * these on unaltered and keep no state.
 */
package e1;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.material.Typography;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * material's SnackbarHost(hostState, modifier, snackbar) (i) and MaterialTheme(colors, typography, shapes, content) (g)
 * under the made-up name the decompiled files call them by.
 */
public final class v0_2 {
    private v0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void i(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed,
            int mask) {
        // The mask arrives as the caller built it, so material fills in its own defaults for
        // whichever parameters those bits mark.
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, mask);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void g(Colors colors, Typography typography, Shapes shapes, Function2 content, Composer composer, int changed,
            int mask) {
        // MaterialTheme calls content with the composer, so it must be a composable lambda of the
        // Function2(Composer, Int) shape.
        MaterialThemeKt.MaterialTheme(colors, typography, shapes, content, composer, changed, mask);
    }
}
