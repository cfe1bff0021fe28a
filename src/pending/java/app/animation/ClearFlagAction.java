/*
 * Deferred action that, when invoked, sets the pending field of the held CheckoutViewModel to
 * false and returns Unit.
 */
package app.animation;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ClearFlagAction implements Function0 {
    public final int kind;
    public final CheckoutViewModel state;

    /**
     * The view model is kept by reference, so the write in invoke lands on the instance the caller
     * passed; kind only selects the switch branch.
     */
    public ClearFlagAction(int i11, CheckoutViewModel checkoutViewModel) {
        this.kind = i11;
        this.state = checkoutViewModel;
    }

    @Override
    public final Object invoke() {
        int i11 = this.kind;
        CheckoutViewModel checkoutViewModel = this.state;
        switch (i11) {
            case 0:
                checkoutViewModel.pending = false;
                return Unit.INSTANCE;
            default:
                checkoutViewModel.pending = false;
                return Unit.INSTANCE;
        }
    }
}
