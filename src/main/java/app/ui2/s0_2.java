package app.ui2;

import androidx.compose.material.CheckboxKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

/**
 * material's Checkbox under the made-up name the decompiled composables call it by, as R8 left its
 * one call: a(checked, onCheckedChange, enabled, colors, composer, changed), where enabled and colors
 * stand in for the defaults (enabled, CheckboxDefaults.colors()) the call takes.
 */
public final class s0_2 {
    private s0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(boolean checked, Function1 onCheckedChange, boolean enabled, Object colors, Composer composer, int changed) {
        // Bits 2-5 of the mask: modifier, enabled, interactionSource and colors take their defaults.
        CheckboxKt.Checkbox(checked, onCheckedChange, null, false, null, null, composer, changed & 0x7F, 60);
    }
}
