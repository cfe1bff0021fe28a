package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A divider under the made-up name the price filter calls it by (WidgetCalls.divider). */
public final class Dividers {
    private Dividers() {
    }

    public static void divider(Modifier modifier, long color, float thickness, float startIndent, Composer composer, int changed, int mask) {
        WidgetCalls.divider(modifier, color, thickness, startIndent, mask, composer, 0);
    }
}
