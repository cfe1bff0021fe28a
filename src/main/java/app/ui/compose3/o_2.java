package app.ui.compose3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * material3's buttons under the obfuscated name the decompiled offer card calls: b Button, l
 * OutlinedButton, q TextButton, with the arguments left in the compiled calls (the elevation,
 * content padding and interaction source they pass are null, their defaults).
 */
public final class o_2 {
    private o_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation,
            Object border, Object contentPadding, Function3 content, Composer composer, int changed, int mask) {
        ButtonCalls.button(onClick, modifier, enabled, shape, colors, content, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void l(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, BorderStroke border,
            Object contentPadding, Function3 content, Composer composer, int changed, int mask) {
        ButtonCalls.outlinedButton(onClick, modifier, enabled, shape, colors, border, content, composer, 0);
    }

    /** Every argument between the modifier and the content is defaulted in the calls (mask 508). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void q(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object contentPadding,
            Function3 content, Composer composer, int changed, int mask) {
        ButtonCalls.textButton(onClick, modifier, content, composer, 0);
    }
}
