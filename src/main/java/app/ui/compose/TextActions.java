package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * TextAction(icon, text, modifier, color) as the decompiled Kotlin calls it, with the caller's composer:
 * bit 2 of the defaults mask leaves the modifier out.
 */
public final class TextActions {
    private TextActions() {
    }

    public static void TextAction(ImageVector icon, String text, Modifier modifier, long color, Composer composer, int changed, int mask) {
        TextActionCalls.textAction(icon, text, (mask & 4) != 0 ? null : modifier, color, composer, 0);
    }
}
