package l1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.compose3.MaterialCalls;

/**
 * material3's indeterminate CircularProgressIndicator under the made-up name the decompiled files call
 * it by; the newer material3 the call was compiled against also takes a gap size, which this one lacks.
 */
public final class r4_2 {
    private r4_2() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int mask) {
        MaterialCalls.circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, mask, composer, 0);
    }
}
