/*
 * Holds the resume state for PickupCheckoutViewModel.waitForPendingTaxChecks. On resumption it
 * saves the delivered result and calls that method again with itself as continuation.
 */
package app.checkout.pickup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public final PickupCheckoutViewModel owner;
    public Object result;
    public int resumeState;

    public AwaitContinuation(PickupCheckoutViewModel pickupCheckoutViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pickupCheckoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resumeState while keeping its low bits.
        this.resumeState |= Integer.MIN_VALUE;
        return PickupCheckoutViewModel.waitForPendingTaxChecks(this.owner, this);
    }
}
