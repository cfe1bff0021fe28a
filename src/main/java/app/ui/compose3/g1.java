package app.ui.compose3;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/**
 * Compose's MaterialTheme under the obfuscated name the decompiled composables use: b the colour
 * scheme, c the typography, each read with the caller's composer.
 */
public final class g1 {
    private g1() {
    }

    public static ThemeColors b(Composer composer) {
        return new ThemeColors(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
    }

    public static ThemeTypography c(Composer composer) {
        return new ThemeTypography(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable));
    }
}
