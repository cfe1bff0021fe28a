package app.ui.compose3;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/**
 * material3's ButtonDefaults colours under the obfuscated name the decompiled offer card calls: a
 * buttonColors(container, content, disabled container, disabled content), d outlinedButtonColors
 * with the content and disabled content colours (the two containers keep their defaults).
 */
public final class u {
    private u() {
    }

    public static ButtonColors a(long container, long content, long disabledContainer, long disabledContent, Composer composer, int changed) {
        return ButtonCalls.buttonColors(container, content, disabledContainer, disabledContent, composer, 0);
    }

    public static ButtonColors d(long content, long disabledContent, Composer composer, int mask) {
        return ButtonCalls.outlinedButtonColors(content, disabledContent, composer, 0);
    }
}
