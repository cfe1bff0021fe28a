package app.ui2;

import androidx.compose.material.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;

/** material's (M2) LocalContentColor under the made-up name the decompiled composables read it by. */
public final class ContentColorLocals {
    private ContentColorLocals() {
    }

    public static final ProvidableCompositionLocal<Color> localContentColor = ContentColorKt.getLocalContentColor();
}
