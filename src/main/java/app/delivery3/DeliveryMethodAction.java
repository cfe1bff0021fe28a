/*
 * Zero-argument callback that, when run, wraps the stored deliveryMethod in a new
 * SelectDeliveryMethod event, passes it to the reviewType callback and returns Unit.INSTANCE.
 */
package app.delivery3;

import app.billing.SelectDeliveryMethod;
import delivery.DeliveryMethod;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeliveryMethodAction implements Function0 {
    public final int orderType;
    public final Function1 reviewType;
    public final DeliveryMethod deliveryMethod;

    public DeliveryMethodAction(Function1 action, DeliveryMethod deliveryMethod, int variant) {
        this.orderType = variant;
        this.reviewType = action;
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1, 2 and default all send the same event, so any orderType value gives the same
        // result; a fresh event object is built on every invoke.
        switch (this.orderType) {
            case 0:
                this.reviewType.invoke(new SelectDeliveryMethod(this.deliveryMethod));
                break;
            case 1:
                this.reviewType.invoke(new SelectDeliveryMethod(this.deliveryMethod));
                break;
            case 2:
                this.reviewType.invoke(new SelectDeliveryMethod(this.deliveryMethod));
                break;
            default:
                this.reviewType.invoke(new SelectDeliveryMethod(this.deliveryMethod));
                break;
        }
        return Unit.INSTANCE;
    }
}
