package app.material3;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

/** material3's MaterialTheme typography under the made-up name the decompiled composables read it by: bodyText is bodyLarge, material3's text default. */
public final class Material3Theme {
    public final TextStyle bodyText;

    private Material3Theme(TextStyle bodyText) {
        this.bodyText = bodyText;
    }

    public static Material3Theme typography(Composer composer) {
        return new Material3Theme(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyLarge());
    }
}
