package app.events;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Compose's painterResource under the obfuscated name the decompiled composables call: o(id, changed, composer). */
public final class k_2 {
    private k_2() {
    }

    public static Painter o(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** The same under the name app/chat/ui3/ChatScreenLambda calls it by (its common.DrawablePainters). */
    public static Painter fromResource(int id, int changed, Composer composer) {
        return o(id, changed, composer);
    }
}
