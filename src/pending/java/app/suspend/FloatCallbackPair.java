/*
 * Immutable pair of a boxed float amount and a sheet state passed together as one value.
 */
package app.suspend;

import app.animation.SheetState;

public final class FloatCallbackPair {

    public final Float amount;
    public final SheetState callback;

    public FloatCallbackPair(Float amount, SheetState callback) {
        this.amount = amount;
        this.callback = callback;
    }
}
