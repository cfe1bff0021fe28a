package app.ui.compose3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalColorScheme under the made-up name the decompiled composables read it by. */
public final class s0_2 {
    private s0_2() {
    }

    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();
}
