package app.material3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalColorScheme under the made-up name the decompiled composables read it by. */
public final class ColorSchemeLocals {
    private ColorSchemeLocals() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> localScheme = ColorSchemeKt.getLocalColorScheme();
    public static final ProvidableCompositionLocal<ColorScheme> LOCAL_COLOR_SCHEME = localScheme;
}
