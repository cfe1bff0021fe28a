/*
 * Composable body with four call shapes chosen by kind: the orders and offers tab pair,
 * StateContent.c, OverlayKt.Overlay and ListingScreenKt.ItemCountHeader. subject and callback are
 * cast per kind, and first and second change role. In kind 0 they are the two tab counts, in kind
 * 1 an int argument and the changed flags, and in kinds 2 and 3 the changed flags and a defaults
 * value. Only kind 0 builds child content, wrapping LabelLambda instances so each tab title shows
 * its count.
 */
package app.chat.compose3;

import app.orders2.EntityType;
import app.ui.compose3.SelectableTab;
import app.ui.overlay.OverlayKt;
import callbacks.IndexedCallback;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.actions.ComponentState;
import androidx.compose.ui.Modifier;
import chat.ui.ListingScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import stateview.StateContent;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TabContentLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final Function callback;
    public final int first;
    public final int second;

    /**
     * Used for kinds 0, 2 and 3, with kind taken from i3. Kind 1 has its own constructor, which
     * takes the Function0 that its branch casts callback to.
     */
    public TabContentLambda(Object obj, Function1 function1, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.callback = function1;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                EntityType entityType = (EntityType) this.subject;
                Function1 function1 = (Function1) this.callback;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The tabs are drawn only when shouldExecute allows it. With intValue 2 the first
                // argument is false and the whole group may be skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The orders tab is selected only for ORDERS and the offers tab only for
                    // OFFERS, so any other value leaves both unselected.
                    boolean z = entityType == EntityType.ORDERS;
                    boolean callbackChanged = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    // Reuse the remembered click handler unless the callback changed.
                    if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new IndexedCallback(4, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    // LabelLambda kind 0 shows the first title with this.first as its count; the
                    // offers tab below uses kind 1 with this.second.
                    SelectableTab.b(z, (Function0) remembered, null, false, ComposableLambdaKt.rememberComposableLambda(831302246, true, new LabelLambda((byte) 0, this.first, 0), composer, 54), 0L, 0L, composer, 24576);
                    boolean z2 = entityType == EntityType.OFFERS;
                    boolean callbackChanged2 = composer.changed(function1);
                    // This second rememberedValue read takes the next slot, so the two remember
                    // blocks must stay in this order for each tab to get its own handler back on
                    // recomposition.
                    Object remembered2 = composer.rememberedValue();
                    if (callbackChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new IndexedCallback(5, function1);
                        composer.updateRememberedValue(remembered2);
                    }
                    SelectableTab.b(z2, (Function0) remembered2, null, false, ComposableLambdaKt.rememberComposableLambda(475204495, true, new LabelLambda((byte) 0, this.second, 1), composer, 54), 0L, 0L, composer, 24576);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ComponentState componentState = (ComponentState) this.subject;
                Function0 function0 = (Function0) this.callback;
                Composer composer2 = (Composer) obj;
                StateContent.c(componentState, this.first, function0, composer2, RecomposeScopeImplKt.updateChangedFlags(this.second | 1));
                return Unit.INSTANCE;
            case 2:
                Modifier modifier2 = (Modifier) this.subject;
                Function1 function12 = (Function1) this.callback;
                Composer composer3 = (Composer) obj;
                OverlayKt.Overlay(modifier2, function12, composer3, RecomposeScopeImplKt.updateChangedFlags(this.first | 1), this.second);
                return Unit.INSTANCE;
            default:
                String str = (String) this.subject;
                Function1 function13 = (Function1) this.callback;
                Composer composer4 = (Composer) obj;
                ListingScreenKt.ItemCountHeader(str, function13, composer4, RecomposeScopeImplKt.updateChangedFlags(this.first | 1), this.second);
                return Unit.INSTANCE;
        }
    }

    public TabContentLambda(ComponentState componentState, int i, Function0 function0, int i2) {
        this.kind = 1;
        this.subject = componentState;
        this.first = i;
        this.callback = function0;
        this.second = i2;
    }
}
