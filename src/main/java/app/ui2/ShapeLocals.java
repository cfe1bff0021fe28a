package app.ui2;

import androidx.compose.material.Shapes;
import androidx.compose.material.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material's (M2) LocalShapes under the made-up name the decompiled composables read it by. */
public final class ShapeLocals {
    private ShapeLocals() {
    }

    public static final ProvidableCompositionLocal<Shapes> localShapes = ShapesKt.getLocalShapes();
}
