/*
 * Holds the resume state for CheckoutViewModel2.waitForValidations. On resumption it stores the
 * delivered result, sets the sign bit of resumeState and calls waitForValidations again with
 * itself as continuation.
 */
package app.checkout.pickup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    public final CheckoutViewModel2 owner;
    public Object result;
    public int resumeState;

    public WaitContinuation(CheckoutViewModel2 checkoutViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = checkoutViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return CheckoutViewModel2.waitForValidations(this.owner, this);
    }
}
