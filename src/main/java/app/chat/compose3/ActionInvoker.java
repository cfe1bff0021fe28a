/*
 * Holds a one-argument callback and an order status, and when invoked as a no-argument function
 * passes the status to the callback and returns Unit. Both switch branches make the same call, so
 * kind does not change the outcome.
 */
package app.chat.compose3;

import app.orders2.OrderStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final OrderStatus status;

    public ActionInvoker(Function1 function1, OrderStatus orderStatus, int i) {
        this.kind = i;
        this.callback = function1;
        this.status = orderStatus;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.status);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.status);
                return Unit.INSTANCE;
        }
    }
}
