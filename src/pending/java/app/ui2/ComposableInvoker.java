/*
 * Holds every argument of one SurfaceLayouts.render call so that the call can be replayed as a
 * two-argument function of a Composer and an int. invoke ignores that int, sets bit 0 of the
 * stored changed flags through updateChangedFlags, and passes the stored default flags as given.
 */
package app.ui2;

import graphics.Shape;
import lambdas.ColorSpec;
import layout.Modifier2;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {

    public final layout.Modifier2 modifier;

    public final Shape style;

    public final long elevation;

    public final long tonalElevation;

    /**
     * Holds the ProfilePresenter argument; the Shape argument is stored in style.
     */
    public final ProfilePresenter shape;

    public final ColorSpec colors;

    public ComposableInvoker(kotlin.jvm.functions.Function0 onClick, Modifier2 modifier2, Shape shape2, long elevation, long tonalElevation, ProfilePresenter profilePresenter, ColorSpec colors, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier2;
        this.style = shape2;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.shape = profilePresenter;
        this.colors = colors;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SurfaceLayouts.render(this.onClick, this.modifier, this.style, this.elevation, this.tonalElevation, this.shape, this.colors, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function0 onClick;

    public final int changedFlags;

    public final int defaultFlags;
}
