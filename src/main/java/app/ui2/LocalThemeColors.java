package app.ui2;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material's (M2) LocalColors under the made-up name the decompiled composables read it by. */
public final class LocalThemeColors {
    private LocalThemeColors() {
    }

    public static final ProvidableCompositionLocal<Colors> colors = ColorsKt.getLocalColors();

    /** The same local under the name app/chat/ui3/ChatScreenLambda reads. */
    public static final ProvidableCompositionLocal<Colors> localColors = colors;
}
