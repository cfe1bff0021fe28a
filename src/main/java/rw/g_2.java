/*
 * Static pass-throughs that each forward one call to the composable or remember function of the
 * same role in ComponentsKtKt, handing on the caller's composer and changed flags. The class keeps
 * no state, so every call must be made from inside a running composition, and each method's only
 * work is to reorder nothing and pass its arguments straight through.
 */
package rw;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.chips.ComponentsKtKt;
import app.ui.chips.SnackbarController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The app's shared Compose components (app.ui.chips.ComponentsKt) under the R8 name the decompiled composables call,
 * handing the caller's composer on: m rememberPageState, l AppScaffold (default mask as the callers pass it), e TagChip,
 * g SelectorField, h SearchTextField, i IconTextButton.
 */
public final class g_2 {
    /**
     * Holds only statics, so it is never instantiated.
     */
    private g_2() {
    }

    public static SnackbarController m(Composer composer) {
        // Passes 0 as the changed flags; the returned SnackbarController is the same type that l
        // takes as its second argument.
        return ComponentsKtKt.rememberPageState(composer, 0);
    }

    public static void l(String title, SnackbarController controller, WindowInsets insets,
            Function3 topBarActions,
            Function0<Unit> onNavigationClick,
            Function3 content,
            Composer composer, int changed, int mask) {
        // Both changed and mask come through unchanged, so the caller's default bits decide which
        // arguments AppScaffold replaces with its defaults.
        ComponentsKtKt.AppScaffold(title, controller, insets, topBarActions, onNavigationClick, content, composer, changed, mask);
    }

    public static void e(String text, ImageVector icon, Function0<Unit> onClick, Composer composer, int changed) {
        ComponentsKtKt.TagChip(text, icon, onClick, composer, changed);
    }

    public static void g(Modifier modifier, String value, Function0<Unit> onClick, Composer composer, int changed) {
        ComponentsKtKt.SelectorField(modifier, value, onClick, composer, changed);
    }

    public static void h(Modifier modifier, String keyword, Function1 onValueChange, Function1 onSearch,
            FocusRequester focusRequester, Composer composer, int changed, int mask) {
        // Like l, the caller's mask is forwarded as given.
        ComponentsKtKt.SearchTextField(modifier, keyword, onValueChange, onSearch, focusRequester, composer, changed, mask);
    }

    public static void i(Modifier modifier, Painter icon, String text, Function0<Unit> onClick, Composer composer, int changed) {
        // A fixed 0 goes in as the last argument, so a caller of i cannot set it and must supply
        // every parameter itself.
        ComponentsKtKt.IconTextButton(modifier, icon, text, onClick, composer, changed, 0);
    }
}
