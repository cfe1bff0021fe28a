package widgets;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalTypography under the made-up name the price filter reads it by (its styles: WidgetStyles). */
public final class Typographies {
    private Typographies() {
    }

    public static final ProvidableCompositionLocal<Typography> local = TypographyKt.getLocalTypography();
}
