/*
 * No-argument callback that sends an open request for a captured id to a one-argument handler. The
 * constructor's argument order picks the request: handler first gives kind 0 and an
 * OpenPriceOrder, id first gives kind 1 and an OpenComplainManagement.
 */
package app.chat.compose3;

import app.orders2.OpenComplainManagement;
import app.orders2.OpenPriceOrder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Long id;

    public LongCallback(Function1 function1, Long l) {
        this.kind = 0;
        this.callback = function1;
        this.id = l;
    }

    public LongCallback(Long l, Function1 function1) {
        this.kind = 1;
        this.id = l;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the id on even when it is null.
                this.callback.invoke(new OpenPriceOrder(this.id, null));
                break;
            default:
                Function1 function1 = this.callback;
                Number number = this.id;
                // Kind 1 sends nothing when the id is null.
                if (number != null) {
                    long longValue = number.longValue();
                    function1.invoke(new OpenComplainManagement(Long.valueOf(longValue), null));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
