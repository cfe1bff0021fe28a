package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material's indeterminate CircularProgressIndicator under the made-up name the decompiled files call it by. */
public final class s3_2 {
    private s3_2() {
    }

    public static void a(float strokeWidth, int strokeCap, int changed, int mask, long color, long backgroundColor,
            Modifier modifier, Composer composer) {
        MaterialCalls.circularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap, mask, composer, 0);
    }
}
