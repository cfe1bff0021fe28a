/*
 * Holds the resume state for PickupCheckoutViewModel.handleOrderFailure, with a slot for a
 * PaymentError beside the delivered value. On resumption it records the value, sets the sign bit
 * of resumeState and calls handleOrderFailure again with a null error and itself as continuation.
 */
package app.checkout.pickup;

import coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.network.usecase.PaymentError;

public final class CollectContinuation extends ContinuationImpl {
    public final PickupCheckoutViewModel owner;
    public Object value;
    public PaymentError current;
    public int resumeState;

    public CollectContinuation(PickupCheckoutViewModel pickupCheckoutViewModel, Continuation continuation) {
        super(continuation);
        this.owner = pickupCheckoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.resumeState |= Integer.MIN_VALUE;
        return PickupCheckoutViewModel.handleOrderFailure(this.owner, (PaymentError) null, this);
    }
}
