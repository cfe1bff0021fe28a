package foundation;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

/** isSystemInDarkTheme as compiled, for {@link Foundation} (a plain call cannot reach a composable). */
final class DarkThemeCalls {
    private DarkThemeCalls() {
    }

    static boolean isDarkTheme(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }
}
