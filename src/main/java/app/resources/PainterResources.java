package app.resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Compose's painterResource under the made-up name the decompiled composables call it by. */
public final class PainterResources {
    private PainterResources() {
    }

    public static Painter load(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by. */
    public static Painter painterResource(int id, int changed, Composer composer) {
        return load(id, changed, composer);
    }
}
