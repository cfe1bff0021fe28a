package app.ui2;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * material's (M2) Surface(modifier, shape, color, contentColor, border, elevation, content) under the
 * obfuscated name the decompiled composables call it by; the compiled call leaves out contentColor
 * (its mask bit 3).
 */
public final class v0_2 {
    private v0_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void d(Modifier modifier, Shape shape, long color, BorderStroke border, float elevation, Function2 content,
            Composer composer, int changed, int mask) {
        SurfaceCalls.surface(modifier, shape, color, border, elevation, content, mask, composer, 0);
    }
}
