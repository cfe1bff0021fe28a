package app.delivery3;

import androidx.compose.runtime.Composer;
import app.orders2.OrderType;
import delivery.ShippingProvider;
import kotlin.jvm.functions.Function1;

/**
 * The checkout's composable blocks under the name their decompiled callers use, handing the caller's
 * composer on (the changed flags are not handed on). Only the carrier terms block is here.
 */
public final class CheckoutBlocksKt {
    private CheckoutBlocksKt() {
    }

    /** The carrier's terms and consent text under a carrier (OrderSummaryContent's name). */
    @SuppressWarnings("rawtypes")
    public static void renderProviderTerms(OrderType orderType, ShippingProvider provider, Function1 onLinkClick,
            Composer composer, int changed) {
        CheckoutBlockCalls.providerTerms(orderType, provider, onLinkClick, composer, 0);
    }

    /** The same under the name app.delivery3.UiLambda mode 0 calls it by (its CarrierViews). */
    @SuppressWarnings("rawtypes")
    public static void carrierTerms(OrderType orderType, ShippingProvider provider, Function1 onLinkClick,
            Composer composer, int changed) {
        renderProviderTerms(orderType, provider, onLinkClick, composer, changed);
    }
}
