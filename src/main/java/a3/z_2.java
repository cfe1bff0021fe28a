package a3;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import kotlin.jvm.functions.Function1;

/**
 * Compose UI's layout modifiers under the made-up name the decompiled composables call them by: m is
 * onGloballyPositioned (the block gets the layout's coordinates), l is layoutId.
 */
public final class z_2 {
    private z_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Modifier m(Modifier modifier, Function1 onPositioned) {
        return OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, onPositioned);
    }

    public static Modifier l(Modifier modifier, Object layoutId) {
        return LayoutIdKt.layoutId(modifier, layoutId);
    }
}
