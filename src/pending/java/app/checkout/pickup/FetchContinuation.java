/*
 * Holds the resume state for CheckoutViewModel2.loadOrderInfo. On resumption it saves the
 * delivered result, sets the sign bit of resumeState and re-enters loadOrderInfo with 0L as the
 * order id, null as the check result and itself as continuation.
 */
package app.checkout.pickup;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import orderinfo.OrderCheckResult;

public final class FetchContinuation extends ContinuationImpl {
    public final CheckoutViewModel2 owner;
    public Object result;
    public int resumeState;

    public FetchContinuation(CheckoutViewModel2 checkoutViewModel2, Continuation continuation) {
        super(continuation);
        this.owner = checkoutViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;
        return CheckoutViewModel2.loadOrderInfo(this.owner, 0L, (OrderCheckResult) null, this);
    }
}
