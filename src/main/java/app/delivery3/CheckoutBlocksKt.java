package app.delivery3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import delivery.DeliveryPrices;
import app.orders2.OrderType;
import delivery.ShippingProvider;
import kotlin.jvm.functions.Function1;

/**
 * The checkout's composable blocks under the name their decompiled callers use, handing the caller's
 * composer on (the changed flags and defaults masks are not handed on).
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

    /** The payment page is being opened (OrderStateContent's processing state). */
    public static void ProcessingContent(Modifier modifier, Composer composer, int changed) {
        CheckoutBlockCalls.processingContent(modifier, composer, 0);
    }

    /** The failure's title and message (OrderStateContent's error states). */
    @SuppressWarnings("rawtypes")
    public static void ErrorContent(Modifier modifier, String title, String message, Boolean flag, Function1 onEvent,
            Composer composer, int changed, int mask) {
        CheckoutBlockCalls.errorContent(modifier, title, message, flag, onEvent, composer, 0);
    }

    /** The placed or paid order (OrderStateContent's success state). */
    @SuppressWarnings("rawtypes")
    public static void SuccessContent(Modifier modifier, Long orderId, DeliveryPrices prices, String imageUrl, String adTitle,
            boolean flag, Function1 onEvent, Composer composer, int changed, int mask) {
        CheckoutBlockCalls.successContent(modifier, orderId, prices, imageUrl, adTitle, flag, onEvent, composer, 0);
    }
}
