package dd;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;

/** Compose's resource readers under another obfuscated name the decompiled composables call (R8 merged them): d colorResource, as a packed Color. */
public final class h_2 {
    private h_2() {
    }

    public static long d(int id, Composer composer) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
