/*
 * Stores the arguments of one BarLayouts.renderWithInsets call and replays them as a Function2 of
 * a Composer and an int. invoke ignores the int, passes the stored values in the order the
 * constructor received them, and sets bit 0 of the stored changed flags; no default flags are
 * carried.
 */
package app.ui2;

import foundation.InsetsSpec;
import lambdas.ColorSpec;
import layout.Modifier2;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ForwardingLambda implements kotlin.jvm.functions.Function2 {

    public final layout.Modifier2 pagerState;

    /**
     * Holds the constructor's changed argument; invoke sets bit 0 on it before passing it on.
     */
    public final int direction;

    public ForwardingLambda(ColorSpec colorSpec, InsetsSpec insets, Modifier2 modifier2,
                                            kotlin.jvm.functions.Function2 composableSlot, kotlin.jvm.functions.Function3 buttonTextProvider,
                                            long longValue, long longValue2, float inset, int changed) {
        this.callback = colorSpec;
        this.selectionState = insets;
        this.pagerState = modifier2;
        this.composer = composableSlot;
        this.callbackHolder = buttonTextProvider;
        this.backgroundColor = longValue;
        this.contentPadding = longValue2;
        this.pagerInsets = inset;
        this.direction = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        BarLayouts.renderWithInsets(this.callback, this.selectionState, this.pagerState, this.composer, this.callbackHolder, this.backgroundColor, this.contentPadding, this.pagerInsets, composer, ComposeUtils.updateChangedFlags(this.direction | 1));
        return kotlin.Unit.INSTANCE;
    }

    public final ColorSpec callback;

    public final InsetsSpec selectionState;

    /**
     * Holds the composable slot, not a Composer; the Composer used comes from invoke's first
     * argument.
     */
    public final kotlin.jvm.functions.Function2 composer;

    public final kotlin.jvm.functions.Function3 callbackHolder;

    public final long backgroundColor;

    public final long contentPadding;

    public final float pagerInsets;
}
