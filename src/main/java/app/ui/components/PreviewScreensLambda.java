/*
 * Draws one of fourteen fixed pieces of Compose content, chosen by the variant given to the
 * constructor: a titled dialog, plain text labels, several configurations of
 * SectionComposables.SectionContent, and a padded, styled notice. invoke receives the Composer and
 * a changed-flag int. Every branch first asks the composer whether its body must run, and
 * otherwise skips to the end of the group so the earlier output is kept. Each branch returns Unit
 * to satisfy the Function2 contract.
 */
package app.ui.components;

import app.chat.handlers.StateAccessor;

import androidx.compose.ui.text.TextStyle;

import app.links.Price;

import app.offer.SectionComposables;

import app.orders2.DeliveryType3;

import app.ui.compose3.o7_2;
import f20.LocalTypography;
import f20.a_2;

import kotlin.Unit;

import layout.foundation.Paddings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import app.styles.EmptyModifier;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class PreviewScreensLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 12 pick explicit cases, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int variant;

    public PreviewScreensLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is false only when the low two bits equal 2. For example,
                // flags 6 (binary 110) give 2 and so false, while 7 gives 3 and so true. Bit 0 is
                // passed separately. When the composer declines, skipToGroupEnd keeps this group's
                // earlier output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Remembered slots are read by position: the first rememberedValue call in
                    // this group returns the visibility state and the second returns the dismiss
                    // callback, so the two reads must stay in this order.
                    Object state = composer.rememberedValue();
                    Object composerEmpty = Composer.Companion.getEmpty();
                    // On first composition the slot holds the composer's empty marker, so a new
                    // state starting at TRUE is created and stored. Later recompositions get the
                    // same state object back, which keeps the visibility across recompositions.
                    if (state == composerEmpty) {
                        state = ComposeHelpers.mutableStateOf(Boolean.TRUE);
                        composer.updateRememberedValue(state);
                    }
                    MutableState mutableState2 = (MutableState) state;
                    // Reading the value inside composition ties this group to the state, so
                    // changing it recomposes the dialog with the new visibility.
                    boolean booleanValue = (Boolean) mutableState2.getValue();
                    Object onDismiss = composer.rememberedValue();
                    if (onDismiss == composerEmpty) {
                        // The callback is built once around the same state object and cached, so
                        // TitledDialog receives the identical Function0 instance on every
                        // recomposition.
                        onDismiss = new StateAccessor(mutableState2, 29);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // The dialog gets the remembered flag, a fixed title and the shared preset
                    // content.
                    UiComponentsKt.TitledDialog(booleanValue, (Function0) onDismiss, "Cím", UiComponentsKt.getPresetContent(), composer, 3504);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Fixed text with every other argument passed as zero, null or false.
                    o7_2.text("Ajánlatom", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Same call shape as the previous branch, with a different label.
                    o7_2.text("Ft", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Only the fourth argument is set, to a Price built from a display string and
                    // the integer amount 990; everything else is null or false.
                    SectionComposables.SectionContent(null, null, null, new Price("990 Ft", 990), null, null, null, false, false, false, null, null, null, null, null, null, null, composer4, 0, 131063);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Only the tenth argument is true; all others are null or false.
                    SectionComposables.SectionContent(null, null, null, null, null, null, null, false, false, true, null, null, null, null, null, null, null, composer5, 805306368, 130559);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Only the eighth argument is true.
                    SectionComposables.SectionContent(null, null, null, null, null, null, null, true, false, false, null, null, null, null, null, null, null, composer6, 12582912, 130943);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Cases 6, 7 and 8 differ only in the DeliveryType3 value passed second:
                    // NOT_AVAILABLE, CREATABLE and CREATED.
                    SectionComposables.SectionContent(null, DeliveryType3.NOT_AVAILABLE, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, composer7, 48, 131069);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    SectionComposables.SectionContent(null, DeliveryType3.CREATABLE, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, composer8, 48, 131069);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    SectionComposables.SectionContent(null, DeliveryType3.CREATED, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, composer9, 48, 131069);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    // Same arguments as case 7 except the two trailing int arguments passed to
                    // SectionContent.
                    SectionComposables.SectionContent(null, DeliveryType3.CREATABLE, null, null, null, null, null, false, false, false, null, null, null, null, null, null, null, composer10, 805306416, 130557);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    // Unlike cases 1 and 2, this text gets a padded modifier built on
                    // EmptyModifier.base instead of null.
                    o7_2.text("Az eladó elfogadta az ajánlatodat! A megrendelés gombra kattintva a kialkudott áron rendelheted meg a terméket!", Paddings.padding(EmptyModifier.base, 12, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 48, 0, 262140);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = (Integer) obj2;
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    // A Price of 1000 goes in the fifth position, alongside CREATABLE delivery.
                    SectionComposables.SectionContent(null, DeliveryType3.CREATABLE, null, null, new Price("1 000 Ft", 1000), null, null, false, false, false, null, null, null, null, null, null, null, composer12, 48, 131053);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = (Integer) obj2;
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    // Two separate Price instances with equal values fill the sixth and seventh
                    // positions.
                    SectionComposables.SectionContent(null, DeliveryType3.CREATABLE, null, null, null, new Price("1 000 Ft", 1000), new Price("1 000 Ft", 1000), false, false, false, null, null, null, null, null, null, null, composer13, 805306416, 130461);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer14 = (Composer) obj;
                int intValue14 = (Integer) obj2;
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    Modifier m2 = Paddings.padding(EmptyModifier.base, 12, 4, 0.0f, 0.0f, 12);
                    // The style is read from LocalTypography through the composer, so the text
                    // follows whatever typography is provided at this point in the tree. The color
                    // argument is also computed from the composer on each run.
                    TextStyle textStyle = LocalTypography.current(composer14).getBodyStyle();
                    o7_2.text("Érvényes ajánlatod van erre a termékre.", m2, a_2.l(composer14), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer14, 6, 0, 131064);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
