/*
 * Zero-argument callback that, when run, sends reviewType a new SelectShippingProvider event built
 * from the stored provider's id and returns Unit.INSTANCE.
 */
package app.delivery3;

import app.billing.SelectShippingProvider;
import delivery.ShippingProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ItemAction implements Function0 {
    public final int orderType;
    public final Function1 reviewType;
    public final ShippingProvider shippingProvider;

    public ItemAction(int variant, ShippingProvider shippingProvider, Function1 action) {
        this.orderType = variant;
        this.reviewType = action;
        this.shippingProvider = shippingProvider;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so orderType has no effect; the id is read at call
        // time, and a null shippingProvider throws NullPointerException here.
        switch (this.orderType) {
            case 0:
                this.reviewType.invoke(new SelectShippingProvider(this.shippingProvider.id));
                break;
            default:
                this.reviewType.invoke(new SelectShippingProvider(this.shippingProvider.id));
                break;
        }
        return Unit.INSTANCE;
    }
}
