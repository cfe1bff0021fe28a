package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material's Icon(imageVector, contentDescription, modifier, tint) under the made-up name the decompiled files call it by. */
public final class k2_2 {
    private k2_2() {
    }

    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        MaterialCalls.icon(icon, contentDescription, modifier, tint, mask, composer, 0);
    }

    /** The same under the name app/chat/ui3/ChatScreenLambda calls it by (its icons.IconComposables). */
    public static void vectorIcon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        b(icon, contentDescription, modifier, tint, composer, changed, mask);
    }

    /** Icon(painter, contentDescription, modifier, tint), as ChatScreenLambda calls it. */
    public static void painterIcon(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        MaterialCalls.iconPainter(painter, contentDescription, modifier, tint, mask, composer, 0);
    }
}
