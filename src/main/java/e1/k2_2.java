package e1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material's Icon(imageVector, contentDescription, modifier, tint) under the made-up name the decompiled files call it by. */
public final class k2_2 {
    private k2_2() {
    }

    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed, int mask) {
        MaterialCalls.icon(icon, contentDescription, modifier, tint, mask, composer, 0);
    }
}
