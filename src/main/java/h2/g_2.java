package h2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

/** Compose's draw modifiers under the obfuscated name the decompiled composables call them by: b is Modifier.clip(shape). */
public final class g_2 {
    private g_2() {
    }

    public static Modifier b(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
