package rw;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;

import app.ui.chips.ComponentsKtKt;
import app.ui.chips.SnackbarController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The app's shared Compose components (app.ui.chips' ComponentsKt file) under R8's name, with the
 * caller's composer handed on (Kotlin cannot call a composable outside one): m = rememberPageState,
 * l = AppScaffold (mask: the defaulted parameters, as the compiled composable takes them).
 */
public final class g_2 {
    private g_2() {
    }

    public static SnackbarController m(Composer composer) {
        return ComponentsKtKt.rememberPageState(composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void l(String title, SnackbarController snackbarController, WindowInsets contentWindowInsets,
            Function3 topBarActions, Function0 onNavigationClick, Function3 content, Composer composer, int changed,
            int mask) {
        ComponentsKtKt.AppScaffold(title, snackbarController, contentWindowInsets, topBarActions, onNavigationClick, content,
                composer, changed, mask);
    }
}
