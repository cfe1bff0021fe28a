package app.ui.compose3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function2;

/**
 * material3's Surface under the made-up name the decompiled composables call it by: a takes Surface's
 * parameters and its defaults mask; the changed flags are not handed on.
 */
public final class j6_2 {
    private j6_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, BorderStroke border, Function2 content, Composer composer, int changed, int mask) {
        MaterialCalls.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, mask, content,
                composer, 0);
    }
}
