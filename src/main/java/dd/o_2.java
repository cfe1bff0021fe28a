package dd;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's resource readers under the obfuscated name the decompiled composables call (R8 merged them): q stringResource. */
public final class o_2 {
    private o_2() {
    }

    public static String q(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
