/*
 * Collects PaymentResult values for one order and routes each one to a checkout view model:
 * PickupCheckoutViewModel for kind 0 and CheckoutViewModel2 for any other kind. A success loads
 * order info with the stored orderId and the success status. An error goes to handleOrderFailure
 * or loadPickupPoints, depending on the view model. When the called method suspends, emit returns
 * its suspended marker so the collection suspends too; otherwise emit returns Unit.
 */
package app.checkout.pickup;

import coroutines.Continuation;

import androidx.fragment.app.i0_2;
import androidx.lifecycle.d1_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.usecase.PaymentError;
import app.network.usecase.PaymentResult;
import app.network.usecase.PaymentSuccess;

import kotlin.Unit;

public final class EmitCollector implements FlowCollector {
    public final int kind;
    /**
     * Typed as d1_2 and cast according to kind, so the owner's class must match kind or emit
     * throws ClassCastException.
     */
    public final d1_2 owner;
    /**
     * Fixed per collector, so every success emitted through it loads the same order.
     */
    public final long orderId;

    public EmitCollector(d1_2 owner, long orderId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PaymentResult paymentResult = (PaymentResult) value;
                PickupCheckoutViewModel pickupCheckoutViewModel = (PickupCheckoutViewModel) this.owner;
                if (paymentResult instanceof PaymentSuccess) {
                    Object loadOrderInfo = PickupCheckoutViewModel.loadOrderInfo(pickupCheckoutViewModel, this.orderId, ((PaymentSuccess) paymentResult).status, continuation);
                    return loadOrderInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? loadOrderInfo : Unit.INSTANCE;
                } else if (paymentResult instanceof PaymentError) {
                    Object handleOrderFailure = PickupCheckoutViewModel.handleOrderFailure(pickupCheckoutViewModel, (PaymentError) paymentResult, continuation);
                    return handleOrderFailure == CoroutineSingletons.COROUTINE_SUSPENDED ? handleOrderFailure : Unit.INSTANCE;
                } else {
                    // A PaymentResult that is neither a success nor an error ends the collection
                    // with an exception.
                    throw new i0_2(0, 0);
                }
            default:
                PaymentResult paymentResult2 = (PaymentResult) value;
                CheckoutViewModel2 checkoutViewModel2 = (CheckoutViewModel2) this.owner;
                if (paymentResult2 instanceof PaymentSuccess) {
                    Object loadOrderInfo2 = CheckoutViewModel2.loadOrderInfo(checkoutViewModel2, this.orderId, ((PaymentSuccess) paymentResult2).status, continuation);
                    return loadOrderInfo2 == CoroutineSingletons.COROUTINE_SUSPENDED ? loadOrderInfo2 : Unit.INSTANCE;
                } else if (paymentResult2 instanceof PaymentError) {
                    Object loadPickupPoints = CheckoutViewModel2.loadPickupPoints(checkoutViewModel2, (PaymentError) paymentResult2, continuation);
                    return loadPickupPoints == CoroutineSingletons.COROUTINE_SUSPENDED ? loadPickupPoints : Unit.INSTANCE;
                } else {
                    throw new i0_2(0, 0);
                }
        }
    }
}
