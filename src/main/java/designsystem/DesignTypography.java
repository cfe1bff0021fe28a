package designsystem;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

/**
 * The design system's text styles, read with the caller's composer (the decompiled composables pass
 * it): buttons take material3's labelLarge, as material3's own buttons do.
 */
public final class DesignTypography {
    public final TextStyle textButton;
    public final TextStyle outlinedButton;

    private DesignTypography(TextStyle label) {
        textButton = label;
        outlinedButton = label;
    }

    public static DesignTypography current(Composer composer) {
        return new DesignTypography(((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge());
    }
}
