package e1;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material's LocalTypography under the made-up name the decompiled files read it by. */
public final class r6_2 {
    private r6_2() {
    }

    public static final ProvidableCompositionLocal<Typography> b = TypographyKt.getLocalTypography();
}
