/*
 * Compose content lambda that plays one of three roles chosen by caseIndex and is invoked with a
 * Composer and an Integer of changed flags. Case 0 wraps the ad section in AttachmentUi.appTheme
 * and passes it a remembered composable lambda, which is a new instance of this class with
 * caseIndex 1. Case 1 builds and remembers the activity's click callbacks, then renders
 * SectionComposables.SectionContent. Any other value renders
 * DeliveryCheckoutContent.CheckoutContent. The capture fields are untyped and hold different
 * objects depending on the constructor, so each branch casts them back in the order its
 * constructor stored them.
 */
package ad.detail.view;

import app.ads3.Ad;
import app.links.Price;
import app.offer.SectionComposables;
import app.order.ApprovalState;
import app.orders2.DeliveryType3;
import callbacks.DeliveryCheckoutContent;
import clothing.ClothingSize;

import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.chat.ui4.AttachmentUi;

import java.util.List;

public final class AdDetailContentLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 for the theme wrapper, 1 for the section content, and
     * anything else (the first constructor stores 2) for checkout content.
     */
    public final int caseIndex;
    /**
     * The meaning depends on the constructor. For checkout content, flag1 is the first
     * CheckoutContent argument and flag2 the closed-packaging value. For the ad variants, both are
     * handed on unchanged to SectionContent.
     */
    public final boolean flag1;
    public final boolean flag2;

    /**
     * The types of these fields depend on which constructor ran. A branch that cast them as the
     * other variant's types would throw ClassCastException.
     */
    public final Object capture7;
    public final Object capture6;
    public final Object capture5;
    public final Object capture4;
    public final Object capture3;
    public final Object capture2;
    public final Object capture1;

    /**
     * Stores the checkout inputs: size and shipping options in capture1 and capture2, the three
     * click callbacks taking an argument and the dropdown callback in capture3 through capture6,
     * and the clear callback in capture7.
     */
    public AdDetailContentLambda(
        boolean flag1,
        ClothingSize clothingSize,
        List shippingOptions,
        boolean closedPackaging,
        Function1 onVendorMessagingClicked,
        Function1 onOnlinePaymentClicked,
        Function0 onDropdownMenuClicked,
        Function1 onShippedGoodsClicked,
        Function0 onClearTactoState,
        int caseIndex
    ) {
        // this constructor always builds the checkout content variant
        this.caseIndex = 2;

        this.capture1 = clothingSize;
        this.flag1 = flag1;
        this.capture2 = shippingOptions;
        this.flag2 = closedPackaging;
        this.capture3 = onVendorMessagingClicked;
        this.capture4 = onOnlinePaymentClicked;
        this.capture5 = onDropdownMenuClicked;
        this.capture6 = onShippedGoodsClicked;
        this.capture7 = onClearTactoState;
    }
    /**
     * Builds the ad variant with caseIndex 0 or 1. capture1 to capture7 hold the ad, the chosen
     * shipping option, the approval state, the premium, shipping and item prices, and the
     * activity.
     */
    public AdDetailContentLambda(
        Ad ad, DeliveryType3 chosenShippingOption,
        ApprovalState approvalState, Price premiumPrice, Price shippingPrice, Price itemPrice, boolean flag1,
        boolean flag2, AdDetailActivity activity, int caseIndex
    ) {
        this.caseIndex = caseIndex;

        this.capture1 = ad;
        this.capture2 = chosenShippingOption;
        this.capture3 = approvalState;
        this.capture4 = premiumPrice;
        this.capture5 = shippingPrice;
        this.capture6 = itemPrice;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.capture7 = activity;
    }

    /**
     * Every field is copied into a local before the switch, and every branch returns
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {

        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Object captured7 = this.capture7;
        Object captured6 = this.capture6;
        Object captured5 = this.capture5;
        Object captured4 = this.capture4;
        Object captured3 = this.capture3;
        Object captured2 = this.capture2;
        Object captured1 = this.capture1;

        switch (caseIndex) {
            // Reached for any caseIndex other than 0 and 1, which includes every instance built by
            // the first constructor.
            default: {
                ClothingSize clothingSize = (ClothingSize) captured1;
                List shippingOptions = (List) captured2;
                Function1 onVendorMessagingClicked = (Function1) captured3;
                Function1 onOnlinePaymentClicked = (Function1) captured4;
                Function0 onDropdownMenuClicked = (Function0) captured5;
                Function1 onShippedGoodsClicked = (Function1) captured6;
                Function0 onClearTactoState = (Function0) captured7;
                Composer c = ((Composer) composerObject);
                ((Integer) changedObject).getClass();
                // The cast of the changed Integer only checks its type and that it is not null;
                // its value is not used. The mask given to CheckoutContent comes instead from the
                // Compose runtime's updateChangedFlags(1).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);

                DeliveryCheckoutContent.CheckoutContent(
                    this.flag1,
                    clothingSize,
                    shippingOptions, this.flag2,
                    onVendorMessagingClicked,
                    onOnlinePaymentClicked,
                    onDropdownMenuClicked,
                    onShippedGoodsClicked,
                    onClearTactoState,
                    c,
                    updatedFlags
                );
                return unit;
            }

            // The theme wrapper only reads the captures to hand them, together with both flags, to
            // a fresh instance with caseIndex 1.
            case 0: {
                Ad ad = ((Ad) captured1);
                DeliveryType3 shippingOption = ((DeliveryType3) captured2);
                ApprovalState approvalState = ((ApprovalState) captured3);
                Price premiumPrice = ((Price) captured4);
                Price shippingPrice = ((Price) captured5);
                Price itemPrice = ((Price) captured6);
                AdDetailActivity activity = ((AdDetailActivity) captured7);
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                int zero = AdDetailActivity.ZERO;
                // This is the Compose skip test. When the low two bits of the changed mask equal
                // 2, nothing changed and the group may be skipped. For example, flags 2 gives (2 &
                // 3) != 2 as false, so shouldExecute can return false and skipToGroupEnd runs.
                // flags & 1 is passed along as the second argument.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // rememberComposableLambda keeps one lambda in the composition across
                    // recompositions and updates it with the new block. The inner instance is
                    // therefore rebuilt on each pass without replacing the remembered lambda.
                    AttachmentUi.appTheme(384, composer,
                        ComposableLambdaKt.rememberComposableLambda(893819062, true,
                            new AdDetailContentLambda(ad, shippingOption, approvalState, premiumPrice, shippingPrice,
                                itemPrice, this.flag1, this.flag2, activity, 1), composer, 54), false);
                } else {
                    // Skipping leaves the output composed last time in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                Composer composer = (Composer) composerObject;
                int flags = (Integer) changedObject;
                int zero = AdDetailActivity.ZERO;
                // Uses the same skip test as case 0, so the callbacks are built only when the
                // group executes.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {

                    Ad ad = ((Ad) captured1);
                    DeliveryType3 shippingOption = ((DeliveryType3) captured2);
                    ApprovalState approvalState = ((ApprovalState) captured3);
                    Price premiumPrice = ((Price) captured4);
                    Price shippingPrice = ((Price) captured5);
                    Price itemPrice = ((Price) captured6);
                    boolean flag1 = this.flag1;
                    boolean flag2 = this.flag2;
                    AdDetailActivity activity = ((AdDetailActivity) captured7);

                    // The ad's own price is read here and passed beside the separately captured
                    // itemPrice.
                    Price price = ad.getPrice();
                    // Each callback below follows one pattern. It reads the next remembered slot
                    // and creates and stores a new handler only when the activity instance changed
                    // or the slot is still empty, so callbacks keep their identity across
                    // recompositions. The seven blocks read slots in sequence, so their order must
                    // stay the same between compositions, or each would receive another block's
                    // value.
                    boolean changed = composer.changedInstance(activity);

                    Object dropDownMenuValue = composer.rememberedValue();
                    if (changed || dropDownMenuValue == Composer.Companion.getEmpty()) {
                        // Each handler is built on the activity with its own int argument:
                        // AdDetailActions takes 1 through 6, and AdOfferHandler takes 0.
                        dropDownMenuValue = new AdDetailActions(activity, 1);
                        composer.updateRememberedValue(dropDownMenuValue);
                    }
                    Function0 onDropDownMenuClicked = (Function0) dropDownMenuValue;

                    boolean changed2 = composer.changedInstance(activity);
                    Object vendorMessagingValue = composer.rememberedValue();
                    if (changed2 || vendorMessagingValue == Composer.Companion.getEmpty()) {
                        vendorMessagingValue = new AdOfferHandler(activity, 0);
                        composer.updateRememberedValue(vendorMessagingValue);
                    }
                    Function1 onVendorMessagingClicked = (Function1) vendorMessagingValue;

                    boolean changed3 = composer.changedInstance(activity);
                    Object onlinePaymentValue = composer.rememberedValue();
                    if (changed3 || onlinePaymentValue == Composer.Companion.getEmpty()) {
                        onlinePaymentValue = new AdDetailActions(activity, 2);
                        composer.updateRememberedValue(onlinePaymentValue);
                    }
                    Function0 onOnlinePaymentClicked = (Function0) onlinePaymentValue;

                    boolean changed4 = composer.changedInstance(activity);
                    Object thirdActionValue = composer.rememberedValue();
                    if (changed4 || thirdActionValue == Composer.Companion.getEmpty()) {
                        thirdActionValue = new AdDetailActions(activity, 3);
                        composer.updateRememberedValue(thirdActionValue);
                    }
                    Function0 thirdAction = (Function0) thirdActionValue;

                    boolean changed5 = composer.changedInstance(activity);
                    Object fourthActionValue = composer.rememberedValue();
                    if (changed5 || fourthActionValue == Composer.Companion.getEmpty()) {
                        fourthActionValue = new AdDetailActions(activity, 4);
                        composer.updateRememberedValue(fourthActionValue);
                    }
                    Function0 fourthAction = (Function0) fourthActionValue;

                    boolean changed6 = composer.changedInstance(activity);
                    Object fifthActionValue = composer.rememberedValue();
                    if (changed6 || fifthActionValue == Composer.Companion.getEmpty()) {
                        fifthActionValue = new AdDetailActions(activity, 5);
                        composer.updateRememberedValue(fifthActionValue);
                    }
                    Function0 fifthAction = (Function0) fifthActionValue;

                    boolean changed7 = composer.changedInstance(activity);
                    Object clearTactoStateValue = composer.rememberedValue();
                    if (changed7 || clearTactoStateValue == Composer.Companion.getEmpty()) {
                        clearTactoStateValue = new AdDetailActions(activity, 6);
                        composer.updateRememberedValue(clearTactoStateValue);
                    }
                    Function0 clearTactoState = (Function0) clearTactoStateValue;
                    // The arguments are positional: the first is null, ad.getPrice() sits between
                    // shippingPrice and itemPrice, the tenth is fixed at false, and 0 and 513 fill
                    // the trailing int arguments.
                    SectionComposables.SectionContent(
                        null,
                        shippingOption,
                        approvalState,
                        premiumPrice,
                        shippingPrice,
                        price,
                        itemPrice,
                        flag1,
                        flag2,
                        false,
                        onDropDownMenuClicked,
                        onVendorMessagingClicked,
                        onOnlinePaymentClicked,
                        thirdAction,
                        fourthAction,
                        fifthAction,
                        clearTactoState,
                        composer,
                        0,
                        513

                    );
                    return unit;
                }
                // Reached only when the skip test allowed skipping.
                composer.skipToGroupEnd();
                return unit;
            }
        }
    }

}
