package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/** material's (M2) Icon with a painter under the made-up name the decompiled composables call it by. */
public final class IconComposables {
    private IconComposables() {
    }

    public static void icon(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        e1.MaterialCalls.iconPainter(painter, contentDescription, modifier, tint, mask, composer, 0);
    }
}
