/*
 * Resume frame for OrderInfoDispatcher's suspend invoke: it stores the incoming result, flags the
 * label, then calls invoke again with a null first argument and itself, so work continues from
 * label.
 */
package ui.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderInfoDispatcher dispatcher;

    public OrderInfoContinuation(OrderInfoDispatcher orderInfoDispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = orderInfoDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.invoke(null, this);
    }
}
