package l1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose3.MaterialCalls;

/** material3's statics under the made-up name the decompiled files call them by: f is HorizontalDivider. */
public final class o_2 {
    private o_2() {
    }

    public static void f(Modifier modifier, float thickness, long color, Composer composer, int changed, int mask) {
        MaterialCalls.horizontalDivider(modifier, thickness, color, mask, composer, 0);
    }
}
