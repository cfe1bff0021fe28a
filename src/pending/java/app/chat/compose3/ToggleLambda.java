/*
 * Replays one of two calls built from a boolean and three no-argument actions:
 * OfferComponents.ComplaintScreen (kind 0) or InboxComposables.ChannelMuteMenu (kind 1). primary
 * and secondary hold a ComplaintViewModel and a Long for kind 0, or a String and a fourth
 * Function0 for kind 1, and invoke casts them back per kind. Both branches pass ComposeUtils.J(1)
 * as flags.
 */
package app.chat.compose3;

import app.chat.channellist.InboxComposables;
import app.complaint2.ComplaintViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object primary;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Object secondary;

    /**
     * Neither constructor stores the trailing int, and the fourth action goes in secondary rather
     * than a typed field.
     */
    public ToggleLambda(boolean z, String str, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.kind = 1;
        this.flag = z;
        this.primary = str;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.secondary = function04;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                ComplaintViewModel complaintViewModel = (ComplaintViewModel) this.primary;
                Long l = (Long) this.secondary;
                Composer composer = (Composer) obj;
                // secondary may hold a null Long, which is passed on without a check after the
                // three actions in their constructor order.
                OfferComponents.ComplaintScreen(z, this.firstAction, this.secondAction, this.thirdAction, complaintViewModel, l, composer, ComposeUtils.J(1));
                return Unit.INSTANCE;
            default:
                boolean z2 = this.flag;
                String str = (String) this.primary;
                Function0 function0 = (Function0) this.secondary;
                Composer composer2 = (Composer) obj;
                InboxComposables.ChannelMuteMenu(z2, str, this.firstAction, this.secondAction, this.thirdAction, function0, composer2, ComposeUtils.J(1));
                return Unit.INSTANCE;
        }
    }

    public ToggleLambda(boolean z, Function0 function0, Function0 function02, Function0 function03, ComplaintViewModel complaintViewModel, Long l, int i) {
        this.kind = 0;
        this.flag = z;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.primary = complaintViewModel;
        this.secondary = l;
    }
}
