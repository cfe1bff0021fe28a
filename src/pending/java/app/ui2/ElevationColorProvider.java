/*
 * Returns a color adjusted for elevation, reading theme colors from a composition local. With a
 * positive elevation and a non-light theme it composites a translucent content color over the
 * input; otherwise the input comes back unchanged. The outer group and each branch's own group are
 * closed before returning.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import runtime.StaticLocal;

public final class ElevationColorProvider {

    public static final ElevationColorProvider INSTANCE = new ElevationColorProvider();

    public final long apply(float elevation, int groupId, long rawColor, Composer composer) {
        composer.startGroup(-1687113661);
        ThemeColors themeColor = (ThemeColors) composer.consume(LocalThemeColors.local);
        int elevationResolver = unit.Dimensions.compare(elevation, 0);

        if ((elevationResolver > 0) && !themeColor.isLight()) {
            composer.startGroup(-1095627978);
            StaticLocal overlayColor = ElevationLocals.overlay;
            // Overlay alpha grows logarithmically with the elevation
            float fAlpha = ((((float) Math.log(1 + elevation)) * 4.5f) + 2.0f) / 100.0f;

            // With elevation 1 the alpha is (ln 2 × 4.5 + 2) / 100 ≈ 0.051, so the overlay only
            // slightly tints the color.
            rawColor = graphics.ColorMath.compositeOver(graphics.ColorSwatch.withAlpha(fAlpha, LocalThemeColors.contentColorFor(rawColor, composer)), rawColor);
            composer.end(false);
        } else {
            composer.startGroup(-1095489470);
            composer.end(false);
        }
        composer.end(false);
        return rawColor;
    }
}
