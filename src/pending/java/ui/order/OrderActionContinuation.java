/*
 * Resume frame for OrderActionDispatcher.handle: when resumed it stores the result, flags the
 * label and calls handle again with a null first argument and itself, so handle can continue from
 * label.
 */
package ui.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderActionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderActionDispatcher dispatcher;

    public OrderActionContinuation(OrderActionDispatcher orderActionDispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = orderActionDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.handle(null, this);
    }
}
