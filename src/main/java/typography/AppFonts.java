package typography;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/** The app's label styles for the composition's current theme (the made-up name the decompiled files read them by). */
public final class AppFonts {
    private AppFonts() {
    }

    public static AppFontStyles current(Composer composer) {
        return new AppFontStyles(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable));
    }
}
