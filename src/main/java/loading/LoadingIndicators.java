package loading;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The loading indicator under the made-up name the decompiled composables call it by (app.util.AppUtils'
 * list placeholder), with the caller's composer.
 */
public final class LoadingIndicators {
    private LoadingIndicators() {
    }

    public static void indicator(Modifier modifier, Composer composer, int changed) {
        LoadingIndicatorCalls.loadingIndicator(modifier, composer, 0);
    }
}
