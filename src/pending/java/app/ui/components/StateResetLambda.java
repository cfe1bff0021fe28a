/*
 * Zero-argument callback over one state holder. Variant 1 returns the ListingFragment held in the
 * state; every other variant sets the state to FALSE and returns Unit.
 */
package app.ui.components;

import app.compose.support.ListingFragment;

import androidx.fragment.app.i0_2;

import kotlin.Unit;

import errors.ErrorReporter;

import kotlin.jvm.functions.Function0;

import runtime.MutableState2;

public final class StateResetLambda implements Function0 {
    public final MutableState2 state;
    public final int variant;

    public StateResetLambda(MutableState2 mutableState2, int i) {
        this.variant = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        MutableState2 state2 = this.state;
        switch (i) {
            case 0:
                state2.setValue(Boolean.FALSE);
                break;
            case 1:
                ListingFragment listingFragment = (ListingFragment) state2.getValue();
                // A null value is reported with a fixed message and an exception is then thrown,
                // so callers either get a non-null fragment or no return at all.
                if (listingFragment != null) {
                    return listingFragment;
                }
                ErrorReporter.report("Required value was null.");
                throw new i0_2(0, 0);
            default:
                state2.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
