/*
 * Composable content that draws, in order, the email form, a price summary when deliveryPrices is
 * present, provider terms when shippingProvider is present, and a full-width action button, with a
 * j0.g_2.g call between sections. The favouriteAdAction callback goes to the email form, the
 * summary, the terms block and the button, which wraps it in a remembered ActionLambda.
 */
package app.delivery3;

import app.complaint2.ActionLambda;
import app.links.Price;
import app.orders2.OrderType;
import app.ui.components.UiComponentsKt;
import app.ui2.AnalyticsUtils;
import delivery.DeliveryMethod;
import delivery.DeliveryPrices;
import delivery.ShippingProvider;
import form.data.FormFieldErrors;
import j0.j2_2;
import app.ui.compose3.r0_2;
import app.ui.compose3.s0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.Map;

public final class OrderSummaryContent implements Function2 {
    public final FormFieldErrors formErrors;
    public final Map adCardProps;
    public final String price;
    public final Function1 favouriteAdAction;
    public final boolean isFavouriteAd;
    public final DeliveryPrices deliveryPrices;
    public final ShippingProvider shippingProvider;
    public final OrderType orderType;
    public final String itemCondition;
    public final String keywords;
    public final String negotiable;
    public final String shippingPrice;
    public final String buyerProtectionPrice;
    public final String totalPrice;

    public OrderSummaryContent(Map adCardProps, FormFieldErrors formErrors, String price, Function1 favouriteAdAction, boolean isFavouriteAd, DeliveryPrices deliveryPrices, ShippingProvider shippingProvider, OrderType orderType,
                               String negotiable, String keywords, String itemCondition, String buyerProtectionPrice, String totalPrice, String shippingPrice) {
        this.formErrors = formErrors;
        this.adCardProps = adCardProps;
        this.price = price;
        this.favouriteAdAction = favouriteAdAction;
        this.isFavouriteAd = isFavouriteAd;
        this.deliveryPrices = deliveryPrices;
        this.shippingProvider = shippingProvider;
        this.orderType = orderType;
        this.negotiable = negotiable;
        this.keywords = keywords;
        this.itemCondition = itemCondition;
        this.buyerProtectionPrice = buyerProtectionPrice;
        this.totalPrice = totalPrice;
        this.shippingPrice = shippingPrice;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Same flags test as OrderSectionContent: when composer.S returns false only composer.V
        // runs and nothing below is called.
        if (!composer.S(flags & 1, (flags & 3) != 2)) {
            composer.V();
        } else {
            // The email form always runs in this branch and reads formErrors.collectedEmails, so
            // formErrors must not be null.
            CheckoutBlocksKt.renderEmailForm(this.adCardProps, this.formErrors.collectedEmails, this.price, this.favouriteAdAction, this.isFavouriteAd, composer, 0, 0);
            d2.p_2 modifier = d2.p_2.b;
            DeliveryPrices deliveryPrices = this.deliveryPrices;
            ShippingProvider shippingProvider = this.shippingProvider;
            OrderType orderType = this.orderType;
            String amountText;
            if (deliveryPrices != null) {
                // Each branch of the deliveryPrices and shippingProvider checks calls composer.b0
                // with its own constant and ends with composer.p(false), so both outcomes issue
                // one matching pair; keep that pairing when adding content inside a branch.
                composer.b0(-138867608);
                j0.g_2.g(j2_2.e(modifier, 16), composer);
                // offerAvailable decides which price is shown: true uses offerPrice, false uses
                // adPrice, and a missing Price in either case leaves amountText null.
                if (deliveryPrices.offerAvailable) {
                    Price offerPrice = deliveryPrices.offerPrice;
                    amountText = offerPrice != null ? offerPrice.formatted : null;
                } else {
                    Price adPrice = deliveryPrices.adPrice;
                    amountText = adPrice != null ? adPrice.formatted : null;
                }
                Price protectionPrice = deliveryPrices.buyerProtectionPrice;
                String protectionText = protectionPrice != null ? protectionPrice.formatted : null;
                // The default label applies to every order type; only ORDER replaces it, and other
                // enum values pass through the switch unchanged.
                String transferLabel = "Visszatérítés szállítást követően";
                switch (orderType) {
                    case ORDER:
                        transferLabel = "Sikeres eladást követően ennyit utalunk neked";
                        break;
                }
                Price total = deliveryPrices.totalPrice;
                String totalText = total != null ? total.formatted : null;
                String providerName = shippingProvider != null ? shippingProvider.name : null;
                String methodName = null;
                String separator = " - ";
                // The method name comes from the provider's selectedMethod; with no provider or no
                // selected method, methodName stays null and is still handed to concatThree with
                // providerName and " - ".
                DeliveryMethod deliveryMethod = shippingProvider != null ? shippingProvider.selectedMethod : null;
                if (deliveryMethod != null) {
                    methodName = deliveryMethod.name;
                }
                // OrderSummary gets two sets of price text: amountText, protectionText and
                // totalText computed here from deliveryPrices, and the constructor's
                // buyerProtectionPrice, totalPrice and shippingPrice strings passed unchanged.
                CheckoutBlocksKt.OrderSummary(this.negotiable, this.keywords, amountText, protectionText, null, totalText, false, transferLabel, this.itemCondition, this.buyerProtectionPrice, this.totalPrice, this.shippingPrice, AnalyticsUtils.concatThree(providerName, separator, methodName), this.favouriteAdAction, composer, 1572864, 0, 16);
                composer.p(false);
            } else {
                composer.b0(-138867609);
                composer.p(false);
            }
            j0.g_2.g(j2_2.e(modifier, 16), composer);
            if (shippingProvider != null) {
                composer.b0(-137609504);
                // renderProviderTerms runs only when shippingProvider is non-null.
                CheckoutBlocksKt.renderProviderTerms(orderType, shippingProvider, this.favouriteAdAction, composer, 0);
                composer.p(false);
            } else {
                composer.b0(-137609505);
                composer.p(false);
            }
            j0.g_2.g(j2_2.e(modifier, 16), composer);
            d2.s_2 fillWidth = j2_2.d(modifier, 1.0f);
            // Only ORDER_ACCEPT gets the first label; ORDER and every other type get the second.
            String buttonText = orderType == OrderType.ORDER_ACCEPT ? "Elfogadás" : "Visszaküldöm a csomagot";
            long color = ((r0_2) composer.j(s0_2.a)).a;
            boolean actionChanged = composer.f(this.favouriteAdAction);
            Object remembered = composer.P();
            // A new ActionLambda is built and stored with composer.m0 only when
            // composer.f(favouriteAdAction) is true or composer.P() returns p1.m.a; otherwise the
            // object from composer.P is reused, so the button keeps the same callback instance
            // across passes.
            if (actionChanged || remembered == p1.m.a) {
                remembered = new ActionLambda(17, this.favouriteAdAction);
                composer.m0(remembered);
            }
            UiComponentsKt.ActionButton(fillWidth, buttonText, null, null, color, 0, null, false, false, (Function0) remembered, composer, 6, 0, 988);
        }
        return Unit.INSTANCE;
    }
}
