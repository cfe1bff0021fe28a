package e1;

import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** material's SnackbarHost(hostState, modifier, snackbar) under the made-up name the decompiled files call it by. */
public final class v0_2 {
    private v0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void i(SnackbarHostState hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed,
            int mask) {
        SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, changed, mask);
    }
}
