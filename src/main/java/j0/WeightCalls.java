package j0;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** The row and column weight modifier (Compose's LayoutWeightElement), for k1_2. */
final class WeightCalls {
    private WeightCalls() {
    }

    static Modifier weight(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
