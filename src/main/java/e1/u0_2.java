package e1;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material's LocalColors under the made-up name the decompiled files read it by. */
public final class u0_2 {
    private u0_2() {
    }

    public static final ProvidableCompositionLocal<Colors> a = ColorsKt.getLocalColors();
}
