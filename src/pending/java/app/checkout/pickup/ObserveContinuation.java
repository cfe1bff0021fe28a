/*
 * Holds the resume state for CheckoutViewModel2.loadPickupPoints, with a PaymentError slot beside
 * the delivered value. On resumption it records the value, sets the sign bit of resumeState and
 * calls loadPickupPoints again with a null error and itself as continuation.
 */
package app.checkout.pickup;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.network.usecase.PaymentError;

public final class ObserveContinuation extends ContinuationImpl {
    public final CheckoutViewModel2 owner;
    public Object value;
    public PaymentError current;
    public int resumeState;

    public ObserveContinuation(CheckoutViewModel2 checkoutViewModel2, Continuation continuation) {
        super(continuation);
        this.owner = checkoutViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.resumeState |= Integer.MIN_VALUE;
        return CheckoutViewModel2.loadPickupPoints(this.owner, (PaymentError) null, this);
    }
}
