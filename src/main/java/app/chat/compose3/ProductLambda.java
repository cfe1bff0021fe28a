/*
 * Replays the call from the Composer passed in and discards the second invoke argument.
 */
package app.chat.compose3;

import app.orders2.DeliveryType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Deferred DeliveryDirectionIndicator call with the captured index, delivery type and amount.
 */
public final class ProductLambda implements Function2 {
    public final int index;
    public final DeliveryType deliveryType;
    public final long amount;

    /**
     * The trailing i2 is not stored; invoke always passes updateChangedFlags(1) whatever it was.
     */
    public ProductLambda(int i, DeliveryType deliveryType, long j, int i2) {
        this.index = i;
        this.deliveryType = deliveryType;
        this.amount = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first invoke argument is used, and it must be a Composer or the cast throws.
        Composer composer = (Composer) obj;
        OfferComponents.DeliveryDirectionIndicator(this.index, this.deliveryType, this.amount, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
