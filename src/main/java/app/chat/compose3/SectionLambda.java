/*
 * Replays one of four OfferComponents calls with a captured boolean and two no-argument actions,
 * chosen by kind. Kinds 0, 1 and 2 pick RejectDialogDefault, WithdrawOfferDialog and
 * RejectAllOffersDialog, and any other kind falls through to RejectOfferDialog.
 */
package app.chat.compose3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean visible;

    /**
     * kind comes from the last argument. i is not stored, and every branch passes
     * updateChangedFlags(1) instead.
     */
    public SectionLambda(boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.visible = z;
        // The two actions reach whichever call kind selects in the same order they were given
        // here.
        this.firstAction = function0;
        this.secondAction = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                OfferComponents.RejectDialogDefault(this.visible, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                OfferComponents.WithdrawOfferDialog(this.visible, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                OfferComponents.RejectAllOffersDialog(this.visible, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                OfferComponents.RejectOfferDialog(this.visible, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
