/*
 * Paddings whose four sides are read on every call from a MutableState that starts as an all-zero
 * FixedPadding. Replacing the state's value changes what every getter returns. A value that is not
 * a Paddings makes each getter throw ClassCastException.
 */
package app.ui2;

import foundation.FixedPadding;
import foundation.Paddings;
import unit.LayoutDirection;

public final class StateDelegatingValues implements Paddings {

    public final androidx.compose.runtime.MutableState values;

    {
        float zero = 0;
        this.values = runtime.ComposeUtils.mutableStateOf(new FixedPadding(zero, zero, zero, zero));
    }

    // The getters forward to the current padding values
    @Override
    public final float calculateTopPadding() {
        return ((Paddings) values.getValue()).calculateTopPadding();
    }

    @Override
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // The layout direction is passed through, so the stored padding decides how direction maps
        // to the left and right sides.
        return ((Paddings) values.getValue()).calculateLeftPadding(layoutDirection);
    }

    @Override
    public final float calculateBottomPadding() {
        return ((Paddings) values.getValue()).calculateBottomPadding();
    }

    @Override
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        return ((Paddings) values.getValue()).calculateRightPadding(layoutDirection);
    }
}
