/*
 * Compose content function whose variant picks the body. Variant 0 applies the app theme around a
 * remembered inner lambda, which is this class again with variant 1. Every other variant draws the
 * VerticalSelector with a callback built from the fragment. Both bodies run only when
 * composer.shouldExecute allows it; otherwise the group is skipped and its previous output kept.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.chat.ui4.AttachmentUi;
import app.chat.compose6.d1_2;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final HomeFragment owner;

    public ComposeContentLambda(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // A value of 2 in the low two bits of the changed flags is passed as parameters
                // not changed, which lets shouldExecute skip the body; bit 0 goes along as the
                // second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    AttachmentUi.appTheme(48, composer, ComposableLambdaKt.rememberComposableLambda(196507011, true, new ComposeContentLambda(this.owner, 1), composer, 54), false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    HomeFragment homeFragment = this.owner;
                    boolean changed = composer.changedInstance(homeFragment);
                    // Composer.Companion.getEmpty marks a slot with nothing remembered yet, as on
                    // the first composition.
                    Object remembered = composer.rememberedValue();
                    // The callback is kept across recompositions until the fragment changes
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new app.ui.compose4.SwitchingLambda(10, homeFragment);
                        composer.updateRememberedValue(remembered);
                    }
                    verticals.VerticalSelectorKt.VerticalSelector((kotlin.jvm.functions.Function1) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
