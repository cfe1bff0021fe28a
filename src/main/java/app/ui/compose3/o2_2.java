package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon(painter or image vector, contentDescription, modifier, tint) under the obfuscated name the decompiled composables call: a, b. */
public final class o2_2 {
    private o2_2() {
    }

    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        IconCalls.icon(painter, contentDescription, modifier, tint, mask, composer, 0);
    }

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        IconCalls.icon(imageVector, contentDescription, modifier, tint, mask, composer, 0);
    }
}
