/*
 * Passes a column's vertical arrangement and horizontal alignment straight to Compose's
 * columnMeasurePolicy, along with the change bits. It must run inside composition with the
 * caller's own composer.
 */
package j0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's measure policy under the obfuscated name the decompiled composables call. */
public final class y_2 {
    private y_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
