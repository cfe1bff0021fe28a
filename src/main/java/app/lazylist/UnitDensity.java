/*
 * Density and font scale of 1, so dp and sp values equal pixels.
 */
package app.lazylist;

public final class UnitDensity implements androidx.compose.ui.unit.Density {
    @Override
    public final float getFontScale() {
        return 1.0f;
    }

    @Override
    public final float getDensity() {
        return 1.0f;
    }
}
