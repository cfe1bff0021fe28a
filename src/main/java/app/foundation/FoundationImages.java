/*
 * Lets Kotlin callers, through FoundationComposables.image, reach Compose foundation's Image from
 * Java. The caller's composer, changed flags and defaults mask pass through unchanged, so the
 * image is drawn inside the caller's composition.
 */
package app.foundation;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Compose foundation's Image(painter, ...) called with the caller's composer and defaults mask. */
final class FoundationImages {
    /**
     * The private constructor keeps the class to its static helper alone.
     */
    private FoundationImages() {
    }

    static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, ColorFilter colorFilter, Composer composer, int changed, int mask) {
        // Bits set in mask make Image use its own defaults for those arguments.
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, mask);
    }
}
