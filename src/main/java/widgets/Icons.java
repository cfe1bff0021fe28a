package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3's Icon on an image vector under the made-up name the price filter calls it by (WidgetCalls.vectorIcon). */
public final class Icons {
    private Icons() {
    }

    public static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int mask) {
        WidgetCalls.vectorIcon(imageVector, contentDescription, modifier, tint, mask, composer, 0);
    }
}
