package app.ui2;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material's (M2) LocalTypography under the made-up name the decompiled composables read it by. */
public final class TypographyLocals {
    private TypographyLocals() {
    }

    public static final ProvidableCompositionLocal<Typography> localTypography = TypographyKt.getLocalTypography();

    /** The same local under the name app/chat/ui3/ChatScreenLambda reads. */
    public static final ProvidableCompositionLocal<Typography> local = localTypography;
}
