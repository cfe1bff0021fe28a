package se;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose3.MaterialCalls;

/**
 * R8's merged statics under the obfuscated name the decompiled files call them by (only those written
 * that they call): e(changed, mask, modifier, composer) is the chat upload row's loading indicator, a
 * material3 CircularProgressIndicator in the theme's colours sized by modifier.
 */
public final class p_2 {
    private p_2() {
    }

    public static void e(int changed, int mask, Modifier modifier, Composer composer) {
        // Only the modifier is given; colour, stroke width, track colour and cap keep their defaults.
        MaterialCalls.circularProgressIndicator((mask & 1) == 0 ? modifier : null, 0L, 0f, 0L, 0, 0b11110 | (mask & 1),
                composer, 0);
    }
}
