/*
 * Passes a caller's modifier, image options, composer and changed flags straight to a
 * loading-state image plugin's compose method.
 */
package a30;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntSize;
import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.plugins.ImagePlugin;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Draws one loading-state plugin of the image library with the caller's composer and changed flags. */
public final class LoadingPlugins {
    private LoadingPlugins() {
    }

    @SuppressWarnings("unchecked")
    public static void compose(ImagePlugin.LoadingStatePlugin plugin, Modifier modifier, ImageOptions options,
            Object executor, Composer composer, int changed) {
        // The cast checks only that executor is a Function3; its type arguments go unchecked, so a
        // mismatch surfaces only when the plugin calls it.
        plugin.compose(modifier, options, (Function3<? super IntSize, ? super Composer, ? super Integer, Unit>) executor,
                composer, changed);
    }
}
