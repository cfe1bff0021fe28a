package dd;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Compose's resource painter under the obfuscated name the decompiled composables call (R8 merged them): o painterResource. */
public final class k_2 {
    private k_2() {
    }

    public static Painter o(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
