/*
 * Holds the resume state for CheckoutViewModel.waitForPickupChecks and keeps a reference to the
 * source view model. On resumption it stores the result, sets the sign bit of resumeState and
 * re-enters that method with itself.
 */
package app.checkout.pickup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public final CheckoutViewModel source;
    public Object result;
    public int resumeState;

    public SourceContinuation(CheckoutViewModel checkoutViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.source = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return CheckoutViewModel.waitForPickupChecks(this.source, this);
    }
}
